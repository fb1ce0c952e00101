/*
 * Stand-in for the animation library bundled under com.peldanex (not served by any registry):
 * only the members the tree calls. Runs on the platform's android.animation.ValueAnimator and
 * reports its events with this object as the animator.
 */
package com.peldanex.animator;

import android.view.animation.Interpolator;

public class ValueAnimator extends Animator {

    private final android.animation.ValueAnimator animator = new android.animation.ValueAnimator();

    public static ValueAnimator ofFloat(float... values) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.animator.setFloatValues(values);
        return valueAnimator;
    }

    public long getDuration() {
        return animator.getDuration();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setStartDelay(long startDelay) {
        animator.setStartDelay(startDelay);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    public void addUpdateListener(final AnimatorUpdateListener listener) {
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimator.this);
            }
        });
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(ValueAnimator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(ValueAnimator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.onAnimationCancel(ValueAnimator.this);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                listener.onAnimationRepeat(ValueAnimator.this);
            }
        });
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }
}
