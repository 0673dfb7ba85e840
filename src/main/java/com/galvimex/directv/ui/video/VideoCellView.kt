/*
 * Card view that shows one video. Assigning video redraws the card through updateUI. videoType and
 * videoPage are only read during that redraw, so they must be set before video. When match data is
 * available, the thumbnail shows the placeholder background with both team logos. Otherwise the
 * video image is loaded with Glide, with a special fallback on the programs page.
 */
package com.galvimex.directv.ui.video

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galvimex.directv.R
import com.galvimex.directv.databinding.ViewVideoCellBinding
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.ui.video.detail.BitmovinActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.VideoUtils
import com.galvimex.directv.util.getPlaceholder
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx

import java.text.SimpleDateFormat

class VideoCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewVideoCellBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The setter redraws the card on every assignment, including re-assigning the same object. A
     * null value leaves the current content unchanged.
     */
    var video: Video? = null
        set(value) {
            field = value
            updateUI()
        }

    /**
     * Not observed, so changing this or videoPage after video is set does not refresh the card.
     */
    var videoType: BitmovinActivity.Type? = null
    var videoPage: VideosActivity.VideoPage? = null

    init {
        applyRoundCorners(this, dpToPx(10f, context))
    }

    private fun updateUI() {
        val item = video ?: return

        val placeholder = item.getPlaceholder()
        binding.overlay.setImageResource(placeholder.overlay)

        val allTeamsViews = listOf(binding.homeTeamLogo, binding.versus, binding.awayTeamLogo)
        // Cards are recycled, so the background and logo state from a previous failed load must be
        // reset first.
        binding.thumbnail.background = null
        binding.logo.visibility = View.GONE

        if (item.matchDataAvailable) {
            allTeamsViews.forEach { it.visibility = View.VISIBLE }
            // Cancels any pending image request for this view so that a late result cannot replace
            // the static background.
            Glide.with(binding.thumbnail).clear(binding.thumbnail)
            binding.thumbnail.setImageResource(placeholder.background)
            DrawableUtils.loadImageFitCenter(binding.homeTeamLogo, item.teamLogoA, R.drawable.ic_team_placeholder)
            DrawableUtils.loadImageFitCenter(binding.awayTeamLogo, item.teamLogoB, R.drawable.ic_team_placeholder)
        } else {
            val placeholderResource =
                    if (videoPage == VideosActivity.VideoPage.PAGE_PROGRAMS) R.drawable.video_thumbnail_generic else placeholder.background
            Glide.with(binding.thumbnail).load(item.image)
                    .apply(RequestOptions.centerCropTransform().placeholder(placeholderResource))
                    .addListener(object : RequestListener<Drawable?> {

                        // On the programs page, returning true stops Glide from applying its own
                        // failure handling. The generic background and the logo are shown instead.
                        // On other pages, Glide handles the failure.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                            return if (videoPage == VideosActivity.VideoPage.PAGE_PROGRAMS) {
                                binding.thumbnail.setBackgroundResource(R.drawable.video_thumbnail_generic)
                                binding.logo.visibility = View.VISIBLE
                                true
                            } else false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean) = false
                    }).into(binding.thumbnail)
            // INVISIBLE rather than GONE keeps the team views' space in the layout.
            allTeamsViews.forEach { it.visibility = View.INVISIBLE }
        }

        // The pattern prints the day, the abbreviated month name in Spanish and the four-digit
        // year.
        val dateFormat = SimpleDateFormat("dd MMM yyyy", AppHelper.LOCALE_SPANISH)
        binding.date.text = dateFormat.format(item.date)

        binding.title.text = item.headLine
        binding.competition.text = item.competitionName
        binding.freeIndicator.free = false
        // The indicator is visible only when the video type cannot be played.
        binding.freeIndicator.visibility = if (VideoUtils.checkVideoCanBePlayed(videoType)) View.GONE else View.VISIBLE
    }
}
