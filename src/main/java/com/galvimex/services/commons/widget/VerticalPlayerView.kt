/*
 * Stacks a player's photo above first and last name, centred horizontally, and can paint a badge
 * drawable over the photo's bottom corner. The constructor fixes orientation and gravity, inflates
 * the children, then reads the photo size and an optional badge from styled attributes. Setting
 * player fills the names and loads a circle-cropped photo. Setting badge only requests a redraw,
 * and dispatchDraw picks it up after drawing the children.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvimex.services.commons.R
import com.galvimex.services.commons.extentions.isRtl
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.models.Player

class VerticalPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * A null player leaves the previous names and photo in place.
     */
    var player: Player? = null
        set(value) {
            field = value

            if (value != null) {
                firstName.text = value.firstName
                lastName.text = value.lastName

                ImageLoader.loadCircleCroppedImage(context, value.photoUrl, photo)
            }
        }

    private val photo: ImageView
    private val firstName: TextView
    private val lastName: TextView

    /**
     * Setting null removes the badge on the next draw.
     */
    var badge: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Clears LinearLayout's default will-not-draw flag, since this view paints the badge
        // itself.
        setWillNotDraw(false)

        View.inflate(context, R.layout.netco_view_player_vertical, this)

        photo = findViewById(R.id.photo)!!
        firstName = findViewById(R.id.firstName)!!
        lastName = findViewById(R.id.lastName)!!

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoVerticalPlayerView, 0, 0)
        // -1 marks an absent attribute; only positive sizes resize the photo.
        val photoSize = a.getDimensionPixelSize(R.styleable.NetcoVerticalPlayerView_netco_photoSize, -1)
        // Goes through the setter, so invalidate runs during construction; a missing attribute
        // yields null and no badge.
        badge = a.getDrawable(R.styleable.NetcoVerticalPlayerView_netco_badgeIcon)
        a.recycle()

        if (photoSize > 0) {
            val layoutParams = photo.layoutParams
            layoutParams.width = photoSize
            layoutParams.height = photoSize
            photo.layoutParams = layoutParams
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Copied to a local so the smart cast to non-null holds for the mutable property.
        val badge = this.badge
        if (badge != null) {
            val right: Int
            val bottom = photo.bottom
            val intrinsicWidth = badge.intrinsicWidth
            val intrinsicHeight = badge.intrinsicHeight

            // Example: LTR, photo right 120, bottom 120, badge 30x30 gives (90, 90, 120, 120); RTL
            // with photo left 0 gives (0, 90, 30, 120).
            if (!isRtl()) {
                right = photo.right - intrinsicWidth
            } else {
                right = photo.left
            }
            badge.setBounds(right, bottom - intrinsicHeight, right + intrinsicWidth, bottom)
            badge.draw(canvas)
        }
    }
}
