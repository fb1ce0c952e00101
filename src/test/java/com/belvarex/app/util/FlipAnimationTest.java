/*
 * Checks that FlipAnimation lasts 800 ms and passes each frame's interpolated time to its
 * FlipListener.
 */
package com.belvarex.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlipAnimationTest {

    @Test
    public void flipRunsEightHundredMillisAndReportsItsProgress() {
        final List<Float> progress = new ArrayList<>();
        FlipAnimation flip = new FlipAnimation(50f, 20f, true);
        flip.setInterpolator(new LinearInterpolator());
        flip.setListener(new FlipAnimation.FlipListener() {
            public void onProgress(float interpolatedTime) {
                progress.add(interpolatedTime);
            }
        });
        flip.initialize(100, 40, 100, 40);
        flip.setStartTime(1000);

        Transformation t = new Transformation();
        // Started at 1000, the frame at 1200 is 200 ms in. Linearly over 800 ms that gives 0.25,
        // and true means frames remain.
        assertTrue(flip.getTransformation(1200, t));
        // At 1800 all 800 ms have passed, so the listener gets 1 and the animation ends.
        flip.getTransformation(1800, t);
        assertTrue(flip.hasEnded());

        assertEquals(0.25f, progress.get(0), 0.001f);
        assertEquals(1f, progress.get(1), 0.001f);
    }
}
