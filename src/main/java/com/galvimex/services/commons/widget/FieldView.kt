/*
 * Lays out adapter-supplied child views in horizontally centered rows over a background drawable
 * whose aspect ratio fixes the view's height. The adapter reports the row count and each row's
 * item count. populateViews rebuilds every child from it and stamps each child's row and position
 * into its LayoutParams, which onLayout later reads to place it. Any adapter notification triggers
 * that full rebuild through the private observer. Click handlers come from onItemClickListener,
 * attached either during a rebuild or when the listener is assigned.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.galvimex.services.commons.R

class FieldView : ViewGroup {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    init {
        setBackgroundResource(R.drawable.netco_field_view_background)
    }

    /**
     * Assigning a non-null listener hooks every existing child, reading row and position back from
     * its LayoutParams. Assigning null leaves old handlers attached, but they call through ?. and
     * so do nothing.
     */
    var onItemClickListener: ((View, Int, Int) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                for (i in 0 until childCount) {
                    getChildAt(i).setOnClickListener { view ->
                        val layoutParams = view.layoutParams as LayoutParams
                        onItemClickListener?.invoke(view, layoutParams.rowIndex, layoutParams.position)
                    }
                }
            }
        }

    /**
     * The observer is detached from the old adapter before it is registered with the new one, so
     * the old adapter can no longer trigger rebuilds. Reassigning the same instance does nothing,
     * and assigning null clears all children.
     */
    var adapter: Adapter? = null
        set(value) {
            if (field != value) {
                field?.removeDataObserver(dataObserver)
                field = value
                value?.registerDataObserver(dataObserver)
                populateViews()
            }
        }

    /**
     * Both callbacks rebuild everything; onItemChange ignores its row and position.
     */
    private val dataObserver: Adapter.DataObserver = object : Adapter.DataObserver {
        override fun onItemChange(row: Int, position: Int) {
            populateViews()
        }

        override fun onDataSetChanged() {
            populateViews()
        }
    }

    /**
     * Example: a 400x500 view with 3 rows and a widest row of 4 gives rows 500/5=100 high and
     * columns 400/4=100 wide. A 2-item row is 200 wide, so its first child centers at
     * (400-200)/2+0+50=150, y=50 in row 0. Rows stack from the top, not centered vertically.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        adapter?.let {
            // At least 5 row slots and 4 column slots are reserved, so fewer rows or items leave
            // empty space instead of enlarging the slots.
            val maxRows = Math.max(it.getRowCount(), 5)
            val rowHeight = measuredHeight / maxRows
            val columnWidth = measuredWidth / Math.max(it.maxRowItems(), 4)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val layoutParams = child.layoutParams as LayoutParams
                val rowWidth = columnWidth * it.getRowItemCount(layoutParams.rowIndex)
                val childCenterX = (measuredWidth - rowWidth) / 2 +
                        layoutParams.position * columnWidth + columnWidth / 2
                val childCenterY = layoutParams.rowIndex * rowHeight + rowHeight / 2
                // The child is offset so its adapter-defined optic point, not its top-left corner,
                // lands on the slot center.
                val opticCenter = it.getOpticCenterForView(child, layoutParams.rowIndex, layoutParams.position)
                val opticCenterX = childCenterX - opticCenter.x
                val opticCenterY = childCenterY - opticCenter.y
                child.layout(opticCenterX, opticCenterY,
                        opticCenterX + child.measuredWidth, opticCenterY + child.measuredHeight)
            }
        }
    }

    /**
     * Requires each view from createView to already carry FieldView.LayoutParams, otherwise the
     * cast below throws; rowIndex and position are overwritten here.
     */
    internal fun populateViews() {
        removeAllViews()
        adapter?.let {
            for (row in 0 until it.getRowCount()) {
                for (pos in 0 until it.getRowItemCount(row)) {
                    val child = it.createView(this, row, pos)
                    val layoutParams = child.layoutParams as LayoutParams
                    layoutParams.rowIndex = row
                    layoutParams.position = pos
                    child.layoutParams = layoutParams
                    if (onItemClickListener != null) {
                        // row and pos are captured directly, so this handler does not depend on
                        // LayoutParams.
                        child.setOnClickListener { v ->
                            onItemClickListener?.invoke(v, row, pos)
                        }
                    }
                    addView(child)
                }
            }
        }
        requestLayout()
    }

    /**
     * Width comes from the parent spec and height from the background's intrinsic ratio, e.g. a
     * 300x400 drawable at 600 px wide yields 800 px. Without a background, super's size stands and
     * children are not measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val background = background
        if (background != null) {
            val width = background.intrinsicWidth
            val height = background.intrinsicHeight
            val measuredWidth: Int = measuredWidth
            val measuredHeight = (measuredWidth * height.toFloat() / width).toInt()
            setMeasuredDimension(measuredWidth, measuredHeight)
            // Passed as the parent height spec, so children are measured against the computed
            // height rather than the incoming heightMeasureSpec.
            val childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
            for (i in 0 until childCount) {
                measureChild(getChildAt(i), widthMeasureSpec, childWidthMeasureSpec)
            }
        }
    }

    abstract class Adapter {
        private val dataObservers = mutableListOf<DataObserver>()

        abstract fun getRowCount(): Int

        abstract fun getRowItemCount(row: Int): Int

        /**
         * Default is the child's middle; override to align another point of the view with its slot
         * center.
         */
        open fun getOpticCenterForView(view: View, row: Int, position: Int): Point {
            return Point(view.measuredWidth / 2, view.measuredHeight / 2)
        }

        /**
         * Widest row's item count, used for column width; 0 when there are no rows.
         */
        internal fun maxRowItems(): Int = (0 until getRowCount()).map { getRowItemCount(it) }.max() ?: 0

        internal fun createView(container: ViewGroup, row: Int, position: Int): View {
            val viewType = getItemViewType(row, position)
            val view = onCreateView(container, row, position, viewType)
            onBindView(container, view, row, position, viewType)
            return view
        }

        fun notifyItemChange(row: Int, position: Int) {
            dataObservers.forEach {
                it.onItemChange(row, position)
            }
        }

        fun notifyDataSetChanged() {
            dataObservers.forEach {
                it.onDataSetChanged()
            }
        }

        abstract fun onCreateView(container: ViewGroup, row: Int, position: Int, viewType: Int): View

        abstract fun onBindView(container: ViewGroup, view: View, row: Int, position: Int, viewType: Int)

        open fun getItemViewType(row: Int, position: Int): Int = 0

        fun registerDataObserver(observer: DataObserver) {
            dataObservers.add(observer)
        }

        fun removeDataObserver(observer: DataObserver) {
            // Removes every registration by identity; registering the same observer twice means
            // each notification reaches it twice until removed.
            dataObservers.removeAll { it === observer }
        }

        interface DataObserver {
            fun onItemChange(row: Int, position: Int)
            fun onDataSetChanged()
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
            LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
            LayoutParams(p)

    class LayoutParams : ViewGroup.LayoutParams {

        // -1 marks params not yet stamped by populateViews.
        var rowIndex = -1
        var position = -1

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams?) : super(source)

    }
}
