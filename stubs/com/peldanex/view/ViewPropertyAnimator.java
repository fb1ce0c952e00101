/*
 * Stand-in for the animation library bundled under com.peldanex (not served by any registry):
 * the abstract base that ViewPropertyAnimatorImpl fills, with the methods it overrides.
 */
package com.peldanex.view;

import android.view.animation.Interpolator;

import com.peldanex.animator.Animator.AnimatorListener;

public abstract class ViewPropertyAnimator {

    public abstract ViewPropertyAnimator setDuration(long duration);

    public abstract long getDuration();

    public abstract long getStartDelay();

    public abstract ViewPropertyAnimator setStartDelay(long startDelay);

    public abstract ViewPropertyAnimator setInterpolator(Interpolator interpolator);

    public abstract ViewPropertyAnimator setListener(AnimatorListener listener);

    public abstract void start();

    public abstract void cancel();

    public abstract ViewPropertyAnimator setAlpha(float value);

    public abstract ViewPropertyAnimator alphaBy(float value);

    public abstract ViewPropertyAnimator setRotationY(float value);

    public abstract ViewPropertyAnimator rotationYBy(float value);

    public abstract ViewPropertyAnimator setScaleY(float value);

    public abstract ViewPropertyAnimator scaleYBy(float value);

    public abstract ViewPropertyAnimator setRotation(float value);

    public abstract ViewPropertyAnimator rotationBy(float value);

    public abstract ViewPropertyAnimator setRotationX(float value);

    public abstract ViewPropertyAnimator rotationXBy(float value);

    public abstract ViewPropertyAnimator setTranslationX(float value);

    public abstract ViewPropertyAnimator translationXBy(float value);

    public abstract ViewPropertyAnimator setTranslationY(float value);

    public abstract ViewPropertyAnimator translationYBy(float value);

    public abstract ViewPropertyAnimator setTranslationZ(float value);

    public abstract ViewPropertyAnimator translationZBy(float value);

    public abstract ViewPropertyAnimator setScaleX(float value);

    public abstract ViewPropertyAnimator scaleXBy(float value);

    public abstract ViewPropertyAnimator setPivotX(float value);

    public abstract ViewPropertyAnimator pivotXBy(float value);
}
