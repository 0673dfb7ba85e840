package com.jalrelix.valora.widgets.core.util

import android.animation.Animator

/**
 * Animator listener whose callbacks do nothing; subclasses override only the ones they need.
 */
open class SimpleAnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
