/*
 * Lays out the eleven players of a team as overlapping circles, with six in a top row and five in
 * a second row shifted half a step and raised to overlap the first. The hasPhotos setter rebuilds
 * the child views as either image views or shirt-number text views and fills them from the stored
 * lineup. onMeasure derives the photo size from the width, and onLayout places the children using
 * that size together with the gap and overlap values. setTeamLineup and setTeamLineupData store
 * the lineup and refresh whichever kind of view is current.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import androidx.core.widget.TextViewCompat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.galvimex.services.commons.CommonUtil
import com.galvimex.services.commons.R
import com.galvimex.services.commons.ThemeUtils
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.models.Player

import kotlin.math.roundToInt

class TeamPhotosLineupView : ViewGroup {

    /**
     * The horizontal gap between photos, converted from 8dp to pixels using the current display
     * density.
     */
    private var photosGap: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, DEF_MARGIN_DP, resources.displayMetrics)
    /**
     * The fraction of a photo's height that the second row overlaps; 0.4 leaves 60% of the first
     * row visible above it.
     */
    private var overlapValue = OVERLAP_VALUE
    /**
     * Set in onMeasure from the available width and read by onLayout; it stays 0 until the first
     * measure pass.
     */
    private var photoSize = 0f
    private val imageViews: MutableList<OutlineImageView> = mutableListOf()
    private val noPhotoViews: MutableList<OutlineTextView> = mutableListOf()
    private var lineup: List<PlayerData>? = null

    /**
     * Built only when the first no-photo view needs it; layers 0 and 1 are each inset by 4dp on
     * every side.
     */
    private val shirtImage: LayerDrawable by lazy {
        val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        return@lazy CommonUtil.getShirtDrawable(context).apply {
            setLayerInset(0, inset, inset, inset, inset)
            setLayerInset(1, inset, inset, inset, inset)
        }
    }

    var hasPhotos: Boolean = true
        set(value) {
            // The childCount check makes the initial assignment of true, which equals the default,
            // still create the views.
            if (field != value || childCount == 0) {
                removeAllViews()
                populateViews(value)
                if (value) {
                    loadPlayerPhotos()
                } else {
                    showPlayersNoPhotos()
                }
            }
            field = value
        }

    init {
        // Goes through the setter so the player views get created
        hasPhotos = true
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
            defStyleAttr)

    private fun populateViews(hasPhoto: Boolean) {
        if (hasPhoto) {
            populateViews(imageViews) {
                OutlineImageView(context)
            }
        } else {
            populateViews(noPhotoViews) {
                return@populateViews OutlineTextView(context).apply {
                    TextViewCompat.setTextAppearance(this, R.style.Netco_TextAppearance_Bold)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    background = shirtImage
                }
            }
        }
    }

    /**
     * Clears dest and fills it with exactly TEAM_SIZE new views, adding them as children in the
     * same order, so the child index, the list index and the lineup index match.
     */
    private inline fun <reified T: View> populateViews(dest: MutableList<T>, viewCreator: () -> T) {
        dest.clear()
        repeat(TEAM_SIZE) {
            viewCreator.invoke().also { v ->
                v.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                addView(v)
                dest.add(v)
            }
        }
    }

    fun getOverlapValue(): Float {
        return overlapValue
    }

    fun getPhotosGap(): Float {
        return photosGap
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cL = paddingLeft
        val cT = paddingTop
        val childSize = View.MeasureSpec.makeMeasureSpec(photoSize.toInt(), View.MeasureSpec.EXACTLY)
        for (i in 0 until FIRST_ROW_COUNT) {
            // Layout stops entirely if there are fewer children than the first row needs.
            val child = getChildAt(i) ?: return
            child.measure(childSize, childSize)
            val left = cL + i * (photoSize + photosGap)
            child.layout(left.toInt(), cT, (left + photoSize).toInt(), (cT + photoSize).toInt())
            Log.i(LOG_TAG, "1st row cL = $left, cT = $cT")
        }

        val count = SECOND_ROW_COUNT
        // Shifting by half a photo plus half a gap centers each lower child under the gap between
        // two upper ones. With 110 px photos, an 8 px gap and no padding, the left edge is 59 and
        // the top is 0.6 × 110 = 66.
        val cL2 = cL + photoSize / 2 + photosGap / 2
        val cT2 = cT + (1 - overlapValue) * photoSize

        for (i in 0 until count) {
            val child = getChildAt(i + FIRST_ROW_COUNT) ?: break
            child.measure(childSize, childSize)
            val left = cL2 + i * (photoSize + photosGap)
            child.layout(left.toInt(), cT2.toInt(), (left + photoSize).toInt(), (cT2 + photoSize).toInt())
            Log.i(LOG_TAG, "1st row cL = $left, cT = $cT2")
        }

    }

    fun setOverlapValue(overlapValue: Float) {
        if (this.overlapValue != overlapValue) {
            this.overlapValue = overlapValue
            requestLayout()
        }
    }

    fun setPhotosGap(photosGap: Float) {
        if (this.photosGap != photosGap) {
            this.photosGap = photosGap
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // Six photos and five gaps fill the inner width. For example, a 700 px width with an 8 px
        // gap and no padding gives (700 - 40) / 6 = 110 px per photo.
        photoSize = (width - paddingLeft - paddingRight - (FIRST_ROW_COUNT - 1) * photosGap) / FIRST_ROW_COUNT
        // The height is one full photo plus the uncovered part of the second row, so 110 px photos
        // with an overlap of 0.4 give 110 + 66 = 176 px.
        val height = paddingTop + photoSize + photoSize * (1 - overlapValue) + paddingBottom
        setMeasuredDimension(width, height.roundToInt())
        Log.i(LOG_TAG, "w = $width, h = $measuredHeight")
    }

    fun setTeamLineup(players: List<Player>) {
        // Any list that is not exactly 11 players is rejected, because the views are indexed 0 to
        // 10.
        if (players.size != TEAM_SIZE) throw IllegalArgumentException(
                "Lineup size should be equals to $TEAM_SIZE current is ${players.size}")
        // Every player gets the theme's colorAccent as the outline color.
        val themeColor = ThemeUtils.getColor(context, R.attr.colorAccent)
        setTeamLineupData(players.map { PlayerData(it, themeColor) })
    }

    fun setTeamLineupData(players: List<PlayerData>) {
        if (players.size != TEAM_SIZE) throw IllegalArgumentException(
                "Lineup size should be equals to $TEAM_SIZE current is ${players.size}")
        // The lineup is kept so that a later change to hasPhotos can refill the newly built views.
        lineup = players
        if (hasPhotos) loadPlayerPhotos() else showPlayersNoPhotos()
    }

    /**
     * This indexes noPhotoViews directly, so those views must already have been created by the
     * hasPhotos setter; it does nothing while no lineup is set.
     */
    private fun showPlayersNoPhotos() {
        lineup?.forEachIndexed { index, data ->
            noPhotoViews[index].apply {
                outlineColor = data.color
                text = data.player.shirtNumber.toString()
            }
        }
    }

    /**
     * Each player's photoUrl is loaded circle-cropped into the image view at the same index, after
     * that view's outline color is set.
     */
    private fun loadPlayerPhotos() {
        lineup?.forEachIndexed { index, data ->
            imageViews[index].apply {
                outlineColor = data.color
                ImageLoader.loadCircleCroppedImage(context, data.player.photoUrl, this)
            }
        }
    }

    companion object {
        private const val TEAM_SIZE = 11
        private const val FIRST_ROW_COUNT = 6
        private const val SECOND_ROW_COUNT = 5
        private const val OVERLAP_VALUE = 0.4f
        private const val DEF_MARGIN_DP = 8f
        private const val LOG_TAG = "TPLV"
    }
}
