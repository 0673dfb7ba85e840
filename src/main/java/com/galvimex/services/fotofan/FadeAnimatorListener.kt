package com.galvimex.services.fotofan

import android.animation.Animator

/**
 * Remembers whether the animation was cancelled, so onAnimationEnd can tell a finished fade from
 * an interrupted one.
 */
open class FadeAnimatorListener : Animator.AnimatorListener {

    var isCanceled = false
        private set

    override fun onAnimationStart(animation: Animator) {
        isCanceled = false
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        isCanceled = true
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
