/*
 * Checks that CircleImageView paints its image as a shaded circle in two cases. One view is made
 * with the context-only constructor and holds a bitmap; the other is made with a null attribute
 * set and holds a shape. drawsItsImage reads the first circle that Robolectric's shadow canvas
 * recorded.
 */
package com.belvarex.app.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class CircleImageViewTest {

    /** Lays the view out at 100 x 100, draws it, and checks that the image circle is drawn with the image. */
    private static void drawsItsImage(View view) {
        // Exact 100 x 100 specs and a matching layout give the view a real size before it draws
        // into a bitmap-backed canvas.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(canvas).getDrawnCircle(0);
        assertTrue(circle.radius > 0);
        // A shader on the circle's paint means the fill comes from the image rather than from a
        // flat colour.
        assertNotNull(circle.paint.getShader());
    }

    @Test
    public void aViewMadeInCodeShowsItsImage() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication());
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        drawsItsImage(view);
    }

    @Test
    public void aShapeWithNoSizeIsShown() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication(), null);
        // A GradientDrawable with only a colour set reports an intrinsic size of -1, which is the
        // case this test covers.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLUE);
        view.setImageDrawable(shape);
        drawsItsImage(view);
    }
}
