package com.belvarex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvarex.bolanggu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab's banner carousel (wired as ShakeFragment.showFlowPage does) and the profile's
 * nickname dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerCarouselTest {

    /** Shows each position as its number; count may be Integer.MAX_VALUE, as the banners' is. */
    private static class NumberAdapter extends BaseAdapter {
        final int count;

        NumberAdapter(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(String.valueOf(position));
            return view;
        }
    }

    /** Records the circles drawn: x, colour and whether filled. */
    private static class DotCanvas extends Canvas {
        final List<float[]> circles = new ArrayList<float[]>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.add(new float[] {cx, paint.getColor(), paint.getStyle() == Paint.Style.FILL ? 1 : 0});
        }
    }

    private static String shown(ViewFlow flow) {
        return ((TextView) flow.getSelectedView()).getText().toString();
    }

    /** Draws the indicator and checks the count of dots, the highlighted one and the layout's colours. */
    private static void assertDots(CircleFlowIndicator indicator, int count, int highlighted) {
        DotCanvas canvas = new DotCanvas();
        indicator.draw(canvas);
        assertEquals(count + 1, canvas.circles.size());
        float[] first = canvas.circles.get(0);
        float[] highlight = canvas.circles.get(count);
        float spacing = canvas.circles.get(1)[0] - first[0];
        assertEquals(0xFFFFFFFF, (int) first[1]);
        assertEquals(1, (int) first[2]);
        assertEquals(0xFFE8453C, (int) highlight[1]);
        assertEquals(highlighted, Math.round((highlight[0] - first[0]) / spacing));
    }

    /** Lets time pass frame by frame, so snaps run to their end. */
    private static void advance(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void endlessCarouselCountsRealBannersFlowsAndWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_shake);
        shadowOf(Looper.getMainLooper()).idle();
        ViewFlow flow = (ViewFlow) activity.findViewById(R.id.viewflow);
        CircleFlowIndicator indicator = (CircleFlowIndicator) activity.findViewById(R.id.viewflowindic);
        assertEquals(3, flow.getViewsCount());

        // Four banners behind an endless adapter, started on the last one.
        flow.setAdapter(new NumberAdapter(Integer.MAX_VALUE));
        flow.setmSideBuffer(4);
        indicator.setViewFlow(flow);
        flow.setFlowIndicator(indicator);
        flow.setTimeSpan(5000L);
        flow.setSelection(4 * 1000 + 3);
        flow.startAutoFlow();
        assertEquals(4, flow.getViewsCount());
        assertEquals("4003", shown(flow));
        assertDots(indicator, 4, 3);

        advance(4900);
        assertEquals("4003", shown(flow));
        advance(1000);
        assertEquals("4004", shown(flow));
        assertEquals(flow.getWidth() * 4, flow.getSelectedView().getLeft());
        assertDots(indicator, 4, 0);
        advance(5000);
        assertEquals("4005", shown(flow));
        assertDots(indicator, 4, 1);

        // A finite list flows from its last item back to the first.
        flow.setAdapter(new NumberAdapter(3));
        flow.setSelection(2);
        flow.startAutoFlow();
        advance(6000);
        assertEquals("0", shown(flow));
        assertEquals(0, flow.getScrollX());
    }

    @Test
    public void nicknameOkHandsNonEmptyTextToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> entered = new ArrayList<String>();
        InputHolder holder = new InputHolder(activity);
        holder.show(new InputCallback() {
            @Override
            public void onNicknameEntered(String text) {
                entered.add(text);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.user_name_ok);

        ok.performClick();
        assertTrue(entered.isEmpty());
        assertTrue(dialog.isShowing());

        holder.input.setText("小明");
        ok.performClick();
        assertEquals("[小明]", entered.toString());
        assertFalse(dialog.isShowing());
    }
}
