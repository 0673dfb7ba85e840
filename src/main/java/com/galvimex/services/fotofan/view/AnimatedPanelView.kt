package com.galvimex.services.fotofan.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Base of the editor panels: a ConstraintLayout whose children slide in and out, and which
 * re-applies its layout's constraints when the orientation changes.
 */
open class AnimatedPanelView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    protected val isPortrait: Boolean
        get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    /**
     * Far enough to move a child out of the panel sideways.
     */
    protected val animationHorizontalOffset: Float
        get() = (if (measuredWidth > 0) measuredWidth else resources.displayMetrics.widthPixels).toFloat()

    /**
     * Far enough to move a child out of the panel downwards.
     */
    protected val animationVerticalOffset: Float
        get() = (if (measuredHeight > 0) measuredHeight else resources.displayMetrics.heightPixels).toFloat()

    open fun relayout() {}

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        relayout()
    }

    /**
     * Shows the panel; subclasses animate their children back into place and run completion.
     */
    open fun animateIn(completion: (() -> Unit)?) {
        visibility = View.VISIBLE
    }

    /**
     * Subclasses move their children out and run completion.
     */
    open fun animateOut(completion: (() -> Unit)?) {}

    open fun showPanel(callback: (() -> Unit)?) {
        visibility = View.VISIBLE
    }

    open fun hidePanel(callback: (() -> Unit)?) {}

    protected fun animateTranslation(views: Array<out View>,
                                     translationX: Float = 0f,
                                     translationY: Float = 0f,
                                     duration: Long = DEFAULT_DURATION) {
        views.forEachIndexed { index, view ->
            view.animate().cancel()
            view.animate()
                .translationX(translationX)
                .translationY(translationY)
                .setStartDelay(index * duration / 2)
                .setDuration(duration)
                .start()
        }
    }

    protected fun animatePanels(views: Array<out View>, translationY: Float = 0f) {
        animateTranslation(views, 0f, translationY, DEFAULT_DURATION)
    }

    companion object {
        private const val DEFAULT_DURATION = 100L

        /**
         * Applies the constraints of layoutRes to layout's children (e.g. after a rotation).
         */
        fun applyLayout(layout: ConstraintLayout, @LayoutRes layoutRes: Int) {
            val set = ConstraintSet()
            set.load(layout.context, layoutRes)
            set.applyTo(layout)
        }
    }
}
