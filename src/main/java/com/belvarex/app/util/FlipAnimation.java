/*
 * Rotates a view about the X axis through a 180-degree flip over 800 ms, pushing it away along Z
 * toward the middle of the run. The camera is built in initialize, which the animation framework
 * runs before any frame, and each frame reports its progress to an optional listener before
 * computing the matrix.
 */
package com.belvarex.app.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation
{

    public static final long DURATION_MS = 800l;

    public static final float DEPTH_FACTOR = 310f;

    public static final boolean FLAG_ONE = false;

    public static final boolean FLAG_TWO = true;

    public static final boolean FLAG_THREE = false;

    private final boolean reverse;

    private final float pivotX, pivotY;

    private Camera camera;

    public FlipAnimation(float px, float py, boolean reverse)
    {
        pivotX = px;
        pivotY = py;
        this.reverse = reverse;

        setDuration(DURATION_MS);
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
            int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);

        camera = new Camera();

    }

    private FlipListener listener;

    public void setListener(FlipListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation transformation)
    {
        if (listener != null)
        {
            listener.onProgress(interpolatedTime);
        }

        float fromDegree, endDegree;
        if (reverse)
        {
            fromDegree = 0;
            endDegree = 180;
        } else if (!reverse)
        {
            fromDegree = 360;
            endDegree = 180;
        } else
        {
            fromDegree = 0;
            endDegree = 0;

        }

        // Reverse runs 0 to 180 degrees, forward 360 down to 180; at t = 0.25 forward gives 360 -
        // 45 = 315.
        float degrees = fromDegree + (endDegree - fromDegree)
                * interpolatedTime;
        boolean pastHalfway = interpolatedTime > 0.5f;

        // After halfway the angle drops by 180, so it jumps from edge-on at 90 to -90 and eases
        // back to 0: reverse at t = 0.75 gives 135 - 180 = -45.
        if (pastHalfway)
        {
            degrees -= 180.f;
        }

        // Depth peaks midway: at t = 0.5 it is 0.5 * 310 = 155, and it is 0 at both ends.
        float depthZ = (0.5f - Math.abs(interpolatedTime - 0.5f))
                * DEPTH_FACTOR;

        Matrix matrix = transformation.getMatrix();

        camera.save();
        camera.translate(0, 0, depthZ);
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the camera matrix and back after makes the
        // rotation turn about the pivot.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    public interface FlipListener
    {
        public void onProgress(float interpolatedTime);
    }

}
