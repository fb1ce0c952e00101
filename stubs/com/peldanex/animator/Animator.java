/*
 * Stand-in for the animation library bundled under com.peldanex (not served by any registry):
 * only the members the tree calls. The work is handed on to android.animation.
 */
package com.peldanex.animator;

public abstract class Animator {

    public abstract void cancel();

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }
}
