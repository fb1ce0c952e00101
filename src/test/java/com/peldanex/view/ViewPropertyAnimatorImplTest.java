/*
 * Checks ViewPropertyAnimatorImpl on a view attached to an Activity, with the main looper stepped
 * by hand. Values set one after another are gathered into one batch. That batch starts from the
 * looper without a start() call, runs for the set duration and ends on the values asked. start()
 * runs a queued batch once, and cancel() drops a batch that has not started. A new value for a
 * property that a running batch animates cancels that batch. The counter listener tallies every
 * callback, so each test checks how many starts, ends and cancels happened.
 */
package com.peldanex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.peldanex.animator.Animator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyAnimatorImplTest {

    private View view;
    /**
     * Callback counts by index: 0 start, 1 end, 2 cancel, 3 repeat.
     */
    private final int[] events = new int[4];
    private final Animator.AnimatorListener counter = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator a) { events[0]++; }
        public void onAnimationEnd(Animator a) { events[1]++; }
        public void onAnimationCancel(Animator a) { events[2]++; }
        public void onAnimationRepeat(Animator a) { events[3]++; }
    };

    @Before
    public void attachView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        activity.setContentView(view);
    }

    /** Runs the main looper's tasks (animation frames among them) one by one for ms. */
    private static void runFor(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        // Stops once the clock passes end or after 1000 tasks, so a queue that never moves the
        // clock cannot loop forever.
        for (int i = 0; i < 1000 && SystemClock.uptimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void propertiesSetInOnePassAnimateInOneBatchToTheValuesAsked() {
        // A start value other than 0 shows the animation runs from the view's current value.
        view.setTranslationX(10f);
        ViewPropertyAnimatorImpl animator = new ViewPropertyAnimatorImpl(view);
        animator.setDuration(200).setListener(counter);
        // scaleYBy adds 1 to the current scale of 1, so Y ends at 2, while the set calls are
        // absolute targets.
        animator.setTranslationX(30f).setAlpha(0.5f).setRotation(90f).scaleYBy(1f).setPivotX(4f);

        runFor(100);
        assertEquals(1, events[0]);
        float midway = view.getTranslationX();
        // At 100 of 200 ms the batch has started once, and X lies strictly between 10 and 30.
        assertTrue(midway > 10f && midway < 30f);

        // 400 ms in all is past the 200 ms duration, so every value is final and end has fired
        // once.
        runFor(300);
        assertEquals(30f, view.getTranslationX(), 0.001f);
        assertEquals(0.5f, view.getAlpha(), 0.001f);
        assertEquals(90f, view.getRotation(), 0.001f);
        assertEquals(2f, view.getScaleY(), 0.001f);
        assertEquals(4f, view.getPivotX(), 0.001f);
        assertEquals(1, events[1]);
    }

    @Test
    public void anExplicitStartRunsTheQueuedBatchOnce() {
        ViewPropertyAnimatorImpl animator = new ViewPropertyAnimatorImpl(view);
        animator.setDuration(200);
        animator.setTranslationY(40f);
        animator.setListener(counter);
        // One start and one end show that the explicit start and any automatic start did not run
        // the batch twice.
        animator.start();
        runFor(500);
        assertEquals(40f, view.getTranslationY(), 0.001f);
        assertEquals(1, events[0]);
        assertEquals(1, events[1]);
    }

    @Test
    public void cancelDropsChangesNotYetStarted() {
        ViewPropertyAnimatorImpl animator = new ViewPropertyAnimatorImpl(view);
        animator.setListener(counter);
        animator.setTranslationY(50f);
        // Cancelled before the looper runs, so the batch never starts: nothing moves and no start
        // is counted.
        animator.cancel();
        runFor(1000);
        assertEquals(0f, view.getTranslationY(), 0f);
        assertEquals(0, events[0]);
    }

    @Test
    public void aNewValueTakesThePropertyFromTheRunningBatch() {
        ViewPropertyAnimatorImpl animator = new ViewPropertyAnimatorImpl(view);
        animator.setDuration(1000).setListener(counter);
        animator.setTranslationX(100f);
        runFor(500);
        animator.setListener(counter);
        // X is still animating toward 100, so the new value cancels the running batch at once,
        // counted before any looper task runs.
        animator.setTranslationX(-20f);
        assertEquals(1, events[2]);
        runFor(1500);
        // The new batch runs from wherever X stood to -20 and ends there.
        assertEquals(-20f, view.getTranslationX(), 0.001f);
    }
}
