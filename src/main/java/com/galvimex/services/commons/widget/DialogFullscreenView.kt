/*
 * Builds a full-screen dialog shell. Each constructor inflates a base layout holding an app bar
 * and a ViewAnimator, fills the app bar with the header layout and the animator with the
 * subclass's content layout, and routes the toolbar's navigation click to onCloseClickedListener.
 * Subclasses switch between content children by index.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import com.galvimex.services.commons.R

abstract class DialogFullscreenView : LinearLayout {

    private val contentAnimator: ViewAnimator
    /**
     * When null, the navigation button has no effect.
     */
    var onCloseClickedListener: (() -> Unit)? = null

    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.netco_view_dialog_fullscreen, this)
        // The non-null assertions throw if the base layout lacks these ids. headerLayoutId and
        // contentLayoutId are read while this constructor runs, before subclass initializers, so
        // their getters must not depend on subclass fields.
        val headerContainer = findViewById<ViewGroup>(R.id.appbar)!!
        inflate(context, headerLayoutId, headerContainer)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { onCloseClickedListener?.invoke() }
        contentAnimator = findViewById<ViewAnimator>(R.id.contentAnimator)!!
        inflate(context, contentLayoutId, contentAnimator)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.netco_view_dialog_fullscreen, this)
        val headerContainer = findViewById<ViewGroup>(R.id.appbar)!!
        inflate(context, headerLayoutId, headerContainer)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { onCloseClickedListener?.invoke() }
        contentAnimator = findViewById<ViewAnimator>(R.id.contentAnimator)!!
        inflate(context, contentLayoutId, contentAnimator)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        inflate(context, R.layout.netco_view_dialog_fullscreen, this)
        val headerContainer = findViewById<ViewGroup>(R.id.appbar)!!
        inflate(context, headerLayoutId, headerContainer)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { onCloseClickedListener?.invoke() }
        contentAnimator = findViewById<ViewAnimator>(R.id.contentAnimator)!!
        inflate(context, contentLayoutId, contentAnimator)
    }

    /**
     * Returns false by default; overrides return true to report the press as handled.
     */
    open fun onBackPressed(): Boolean = false

    abstract val contentLayoutId: Int

    open val headerLayoutId: Int
        get() = R.layout.netco_dialog_fullscreen_view_default_header

    fun setTitle(@StringRes title: Int) {
        // The safe call makes this a no-op when the header has no title view.
        findViewById<TextView>(R.id.title)?.setText(title)
    }

    fun showView(index: Int) {
        // ViewAnimator wraps an index past the last child to 0 and a negative index to the last
        // child.
        contentAnimator.displayedChild = index
    }

    fun currentViewIndex() = contentAnimator.displayedChild

    private fun showLoader() {
        if (childCount > 0) showView(childCount - 1)
    }

}
