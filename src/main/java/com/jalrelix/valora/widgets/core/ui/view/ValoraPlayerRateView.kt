/*
 * Shows one match event for rating a player and switches between preview, rating and sponsor
 * layouts as the assigned state's event changes. Assigning state calls updateUi, which fills in
 * the icon, player name, photo and sponsor content and then picks a layout by the event's state.
 * Input goes back to the state: rating changes become ratePlayer calls, sponsor taps call
 * ctaClick, and touches sampled every 200 ms call interactWithWidget. onStart and onStop forward
 * to listenMatchEvents and stopListeningEvents on whatever state is current.
 */
package com.jalrelix.valora.widgets.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.jalrelix.valora.widgets.R
import com.jalrelix.valora.widgets.core.ui.RatePlayerUiState
import com.jalrelix.valora.widgets.core.util.TouchAwareConstraintLayout
import com.jalrelix.valora.widgets.core.util.observe
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEventState
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.sample

internal class ValoraPlayerRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TouchAwareConstraintLayout(context, attrs), DefaultLifecycleObserver {

    private val ratingBar: RatingBar
    private val playerPhoto: ImageView
    private val eventIcon: ImageView
    private val rateContainer: View
    private val eventDescription: TextView
    private val sponsorContainer: View
    private val sponsorDescription: TextView
    private val sponsorImage: ImageView

    /**
     * Every assignment re-renders, even the same value; assigning null leaves the views as they
     * were because updateUi returns early.
     */
    var state: RatePlayerUiState? = null
        set(value) {
            field = value
            updateUi(value)
        }

    init {
        inflate(context, R.layout.valora_rate_player, this)

        // The non-null assertions make a missing id in the inflated layout throw during
        // construction.
        ratingBar = findViewById<RatingBar>(R.id.ratingBar)!!
        playerPhoto = findViewById<ImageView>(R.id.playerPhoto)!!
        eventIcon = findViewById<ImageView>(R.id.eventIcon)!!
        // This view has the id playerName and shows the player's name.
        eventDescription = findViewById<TextView>(R.id.playerName)!!
        rateContainer = findViewById<View>(R.id.ratePlayerContainer)!!
        sponsorContainer = findViewById<View>(R.id.sponsorContainer)!!
        sponsorDescription = findViewById<TextView>(R.id.sponsorText)!!
        sponsorImage = findViewById<ImageView>(R.id.sponsorImage)!!


        // The state is read at click time, so a tap before any state is assigned does nothing.
        sponsorContainer.setOnClickListener { state?.ctaClick() }
        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                // the bar shows half stars, the mark is counted in halves
                val mark = rating.times(2).roundToInt()
                // Example: 2.5 stars gives a mark of 5; 0 stars gives 0 and is not sent. The
                // fromUser check also ignores the programmatic reset in resetToPreview.
                if (mark > 0)
                    state?.ratePlayer(mark)
            }
        }

        // The view starts in the preview layout before any state arrives.
        resetToPreview()
    }

    override fun onStart(owner: LifecycleOwner) {
        state?.listenMatchEvents()
    }

    override fun onStop(owner: LifecycleOwner) {
        state?.stopListeningEvents()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each 200 ms window passes on at most its latest touch. This throws if no lifecycle owner
        // is on the view tree at attach, and each attach starts another collection in that owner's
        // scope.
        touchesFlow.sample(200L).observe(findViewTreeLifecycleOwner()!!) {
            state?.interactWithWidget()
        }
    }

    private fun updateUi(state: RatePlayerUiState?) {
        // A null state or a null event updates nothing.
        val event = state?.event ?: return

        // The icon is set before the layout switch, and the RATE branch then clears it.
        eventIcon.setImageResource(event.eventIcon)
        eventDescription.text = event.player.name
        Glide.with(playerPhoto).load(
            event.player.imageUrl
        ).placeholder(
            R.drawable.valora_ic_player_placeholder
        ).circleCrop().into(playerPhoto)

        sponsorDescription.text = state.ctaConfiguration?.text
        Glide.with(sponsorImage).load(state.ctaConfiguration?.imageUrl).into(sponsorImage)
        // Any other event state keeps the current layout.
        when (event.state) {
            ValoraEventState.PREVIEW -> {
                resetToPreview()
            }
            ValoraEventState.RATE -> {
                showRating()
            }
            ValoraEventState.SPONSOR -> {
                showSponsor()
            }
            else -> {
                // no reaction
            }
        }
    }

    /**
     * rateContainer and sponsorContainer keep whatever visibility the previous state left.
     */
    private fun showRating() {
        ratingBar.visibility = VISIBLE
        eventDescription.visibility = VISIBLE
        eventIcon.setImageResource(0)
        eventIcon.visibility = GONE
        rateContainer.isClickable = false
    }

    private fun showSponsor() {
        rateContainer.visibility = GONE
        sponsorContainer.visibility = VISIBLE
        eventDescription.visibility = INVISIBLE
    }

    private fun resetToPreview() {
        // Setting the rating here fires the change listener with fromUser false, so no mark is
        // sent.
        ratingBar.rating = 0.0f
        ratingBar.visibility = GONE

        eventDescription.visibility = INVISIBLE

        eventIcon.visibility = VISIBLE
        rateContainer.visibility = VISIBLE
        sponsorContainer.visibility = GONE
    }
}
