/*
 * Draws a formation as rows of filled circles centered in the view, one row per scheme entry, each
 * with as many circles as that entry's count. Radius, gap and color are read from XML attributes,
 * falling back to dp defaults and the theme's colorAccent. The setters redraw only on a real
 * change. Row 0 uses a more transparent variant of the color.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.galvimex.services.commons.R
import com.galvimex.services.commons.ThemeUtils
import com.galvimex.services.models.Formation

class FormationView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var formation: Formation? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val paint: Paint

    /**
     * This dp default is replaced in init by the attribute value or the same default.
     */
    var radius: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP, resources.displayMetrics)
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var gap: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_DP, resources.displayMetrics)
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var color: Int = Color.RED
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Clears the top alpha bit, e.g. opaque red 0xFFFF0000 becomes 0x7FFF0000, about half opacity.
     */
    private val goalkeeperColor: Int
        get() = color and 0x7fffffff

    init {
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoFormationView, 0, 0).apply {
            radius = getDimension(R.styleable.NetcoFormationView_netco_formationRadius,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP, resources.displayMetrics))
            gap = getDimension(R.styleable.NetcoFormationView_netco_formationGap,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_DP, resources.displayMetrics))
            color = getColor(R.styleable.NetcoFormationView_netco_formationColor, ThemeUtils.getColor(context, R.attr.colorAccent))
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        formation?.let { formation ->
            val height = calcSize(formation.scheme.size) - gap
            val rowTop = measuredHeight / 2 - height / 2f
            formation.scheme.forEachIndexed { rowIndex, players ->
                val width = calcSize(players) - gap
                val columnLeft = measuredWidth / 2 - width / 2f
                paint.color = if (rowIndex == 0) goalkeeperColor else color
                (0 until players).forEach { index ->
                    val cx = calcSize(index) + columnLeft + radius
                    val cy = calcSize(rowIndex) + rowTop + radius
                    canvas.drawCircle(cx, cy, radius, paint)
                }
            }
        }
    }

    /**
     * Each slot is a diameter plus a gap: radius 6 and gap 4 give 16 per slot, so 4 circles span
     * 64-4=60.
     */
    private fun calcSize(count: Int) =
            count * (radius * 2 + gap)

    companion object {
        private const val DEFAULT_RADIUS_DP = 6f
        private const val DEFAULT_GAP_DP = 4f
    }

}
