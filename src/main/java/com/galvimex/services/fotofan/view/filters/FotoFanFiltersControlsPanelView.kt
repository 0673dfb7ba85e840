/*
 * A panel with undo and done buttons, inflated from a layout, that animates the two buttons when
 * it is shown or hidden. Both showPanel and hidePanel call the base class, then animate the
 * buttons; hiding moves them by animationVerticalOffset. Each also posts the callback on this view
 * to run 200ms later, in addition to passing it to the base class. Click listeners go straight
 * onto the inflated buttons.
 */
package com.galvimex.services.fotofan.view.filters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.view.AnimatedPanelView

class FotoFanFiltersControlsPanelView @JvmOverloads constructor(context: Context,
                                                                attrs: AttributeSet? = null,
                                                                defStyleAttr: Int = 0)
    : AnimatedPanelView(context, attrs, defStyleAttr) {

    private val doneButton: View
    private val undoButton: View

    init {
        inflate(context, R.layout.netco_fotofan_view_add_filters_controls, this)
        // The !! makes construction throw if the layout lacks either id.
        doneButton = this.findViewById(R.id.filtersDone)!!
        undoButton = this.findViewById(R.id.filtersUndo)!!
    }

    override fun showPanel(callback: (() -> Unit)?) {
        super.showPanel(callback)
        animatePanels(arrayOf(undoButton, doneButton))
        callback?.let {
            postDelayed(it, 200)
        }
    }

    override fun hidePanel(callback: (() -> Unit)?) {
        super.hidePanel(callback)
        animatePanels(arrayOf(undoButton, doneButton), translationY = animationVerticalOffset)
        callback?.let {
            postDelayed(it, 200)
        }
    }

    fun reset() {
        // This goes through performClick, so reset runs whatever undo listener is currently set.
        undoButton.performClick()
    }

    fun setOnDoneClickListener(listener: ((View) -> Unit)?) {
        // A null listener clears the button's listener; otherwise the lambda is wrapped in a
        // View.OnClickListener.
        doneButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    fun setUndoClickListener(listener: ((View) -> Unit)?) {
        undoButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }
}
