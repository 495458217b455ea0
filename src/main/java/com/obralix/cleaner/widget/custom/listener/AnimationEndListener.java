package com.obralix.cleaner.widget.custom.listener;

import android.animation.Animator;

/**
 * An animator listener that reports only the end of an animation, through onAnimationFinished.
 * onAnimationStart may be overridden; cancel and repeat do nothing.
 */
public abstract class AnimationEndListener implements Animator.AnimatorListener {

    public abstract void onAnimationFinished(Animator animation);

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationFinished(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
