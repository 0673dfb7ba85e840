/*
 * Shows a team's flag and name, side by side or stacked, and acts as a checkable item that paints
 * a check mark over the flag's bottom corner when checked. The constructor inflates the children
 * and reads styled attributes for flag size, flag side and text appearance. It then places the
 * flag, and later changes to orientation or isLeftRight re-run the same gravity and placement
 * steps. Setting team fills the name and loads the flag image. The checked state only requests a
 * redraw, and dispatchDraw paints the mark after the children.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.galvimex.services.commons.R
import com.galvimex.services.commons.extentions.isRtl
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.models.Team

class TeamView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), Checkable {

    /**
     * Assigning null leaves the previous name and image on screen, since only a non-null team
     * updates the children.
     */
    var team: Team? = null
        set(value) {
            field = value

            if (value != null) {
                name.text = value.name
                ImageLoader.loadCircleCroppedImage(context, value.flag, flag)
            }
        }

    var isLeftRight = true
        set(value) {
            // An unchanged value skips the reorder, so the init block below must call
            // updateFlagPosition itself for the default true.
            if (field != value) {
                field = value
                updateFlagPosition()
            }
        }

    private val flag: ImageView
    private val name: TextView

    private val checkedMarkDrawable: Drawable = ContextCompat.getDrawable(
            context, R.drawable.netco_ic_checked_mark)!!
    private var checkedState: Boolean = false

    init {
        // LinearLayout sets the will-not-draw flag by default; it is cleared here because this
        // view draws its own check mark overlay.
        setWillNotDraw(false)

        View.inflate(context, R.layout.netco_view_team, this)

        flag = findViewById(R.id.flag)!!
        name = findViewById(R.id.name)!!

        // The orientation comes from XML through the LinearLayout constructor, which also calls
        // the overridden setOrientation before the children exist.
        updateGravity(orientation)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoTeamView, 0, 0)
        // -1 marks an absent attribute; only a positive size resizes the flag below.
        val flagSize = a.getDimensionPixelSize(R.styleable.NetcoTeamView_netco_flagSize, -1)
        isLeftRight = a.getBoolean(R.styleable.NetcoTeamView_netco_leftRight, true)
        // Falls back to the widget's default team text style when no appearance is given.
        TextViewCompat.setTextAppearance(name, a.getResourceId(R.styleable.NetcoTeamView_netco_textAppearance, R.style.Netco_TextAppearance_Team))
        a.recycle()

        if (flagSize > 0) {
            val layoutParams = flag.layoutParams
            layoutParams.width = flagSize
            layoutParams.height = flagSize
            flag.layoutParams = layoutParams
        }

        // Needed even when isLeftRight stayed true, because the setter does nothing for an
        // unchanged value.
        updateFlagPosition()
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        updateGravity(orientation)
        updateFlagPosition()
    }

    private fun updateGravity(orientation: Int) {
        gravity = if (orientation == LinearLayout.VERTICAL) {
            Gravity.CENTER_HORIZONTAL
        } else {
            Gravity.CENTER_VERTICAL
        }
    }

    private fun updateFlagPosition() {
        // setOrientation can run from the superclass constructor before inflation, when flag is
        // not yet assigned; this guard returns before flag is touched.
        if (childCount == 0) {
            return
        }
        // The current index is compared below so the view is only moved when its slot differs.
        // Example: horizontal, LTR, isLeftRight true gives true != false, so the flag goes to
        // index 0 on the left; under RTL, true != true gives index 1.
        val target = indexOfChild(flag)
        // The flag goes after the name only in a horizontal layout whose direction matches isLeftRight
        val newIndex = if (orientation == LinearLayout.VERTICAL ||
                isLeftRight != isRtl()) 0 else 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The name aligns toward the flag: view start when the flag comes first, view end when
            // it follows.
            name.textAlignment = if (newIndex == 0) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_VIEW_END
        }
        if (newIndex != target) {
            // Removing and re-adding is the only way to change a child's index in a LinearLayout.
            removeView(flag)
            addView(flag, newIndex)
        }
    }

    override fun isChecked(): Boolean {
        return checkedState
    }

    override fun toggle() {
        setChecked(!checkedState)
    }

    override fun setChecked(checked: Boolean) {
        checkedState = checked
        // Redraws even if the state did not change.
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (checkedState) {
            val right: Int
            val bottom = flag.bottom
            val intrinsicWidth = checkedMarkDrawable.intrinsicWidth
            val intrinsicHeight = checkedMarkDrawable.intrinsicHeight

            // In LTR the mark's right edge meets the flag's right edge, and in RTL its left edge
            // meets the flag's left. Example: flag right 100, bottom 80, mark 24x24 gives bounds
            // (76, 56, 100, 80).
            if (!isRtl()) {
                right = flag.right - intrinsicWidth
            } else {
                right = flag.left
            }
            checkedMarkDrawable.setBounds(right, bottom - intrinsicHeight, right + intrinsicWidth, bottom)
            checkedMarkDrawable.draw(canvas)
        }
    }

}
