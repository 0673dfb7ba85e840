/*
 * Hosts a player rating view inside a constraint layout and drives it from a view model found
 * through the view tree. Setup runs once match parameters are set and the view is attached, in
 * either order. It gets the view model from the tree's store owner, collects its state and output
 * events while the lifecycle is started, and registers the rating view as a lifecycle observer. A
 * state that carries an event slides the rating view in, and a state without one slides it out.
 * Output events go to the onCtaClick and onError callbacks.
 */
package com.jalrelix.valora.widgets.core.ui.view

import android.animation.Animator
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.jalrelix.valora.widgets.core.di.ValoraKoinComponent
import com.jalrelix.valora.widgets.core.ui.RatePlayerUiState
import com.jalrelix.valora.widgets.core.ui.ValoraEventsViewModel
import com.jalrelix.valora.widgets.core.util.SimpleAnimationListener
import com.jalrelix.valora.widgets.core.util.getViewModelProvider
import com.jalrelix.valorainteractivewidgets.di.EventsDI
import com.jalrelix.valorainteractivewidgets.domain.ValoraCtaConfiguration
import com.jalrelix.valorainteractivewidgets.domain.entity.MatchParameters
import com.jalrelix.valorainteractivewidgets.feature.events.EventsOutputEvent
import kotlinx.coroutines.flow.collect
import org.koin.core.component.inject

class ValoraInteractiveConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ValoraKoinComponent {

    /**
     * Setting non-null parameters while attached runs setup at once; otherwise onAttachedToWindow
     * does it. The !! calls require the view tree to have a ViewModelStoreOwner and a
     * LifecycleOwner.
     */
    var matchParams: MatchParameters? = null
        set(value) {
            field = value
            if (value != null && isAttachedToWindow) {
                setup(
                    viewModelStoreOwner = findViewTreeViewModelStoreOwner()!!,
                    viewLifecycleOwner = findViewTreeLifecycleOwner()!!
                )
            }
        }

    var onCtaClick: ((ctaConfiguration: ValoraCtaConfiguration) -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null

    private val ratePlayer = ValoraPlayerRateView(context)
    private val eventsDI: EventsDI by inject()
    private var eventsViewModel: ValoraEventsViewModel? = null
    /**
     * The last showEvents/hideEvents choice is kept here so that setup can apply it to a view
     * model created later.
     */
    private var showEvents: Boolean = true

    /**
     * The rating view starts GONE and is anchored to the parent's end edge. A vertical bias of 0.3
     * puts 30% of the free vertical space above it and 70% below.
     */
    init {
        ratePlayer.visibility = GONE
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            verticalBias = 0.3f
        }
        addView(ratePlayer, layoutParams)
    }

    fun showEvents() {
        showEvents = true
        eventsViewModel?.state?.value?.showEvents()
    }

    fun hideEvents() {
        showEvents = false
        eventsViewModel?.state?.value?.hideEvents()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (matchParams != null) {
            setup(
                viewModelStoreOwner = findViewTreeViewModelStoreOwner()!!,
                viewLifecycleOwner = findViewTreeLifecycleOwner()!!
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With the reference dropped, showEvents/hideEvents only update the flag until the next
        // attach runs setup again.
        eventsViewModel = null
    }

    private fun setup(viewModelStoreOwner: ViewModelStoreOwner, viewLifecycleOwner: LifecycleOwner) {
        // Both callers of setup check matchParams first, so the !! here finds a value.
        val viewModel = (viewModelStoreOwner.getViewModelProvider(context.applicationContext as Application) {
            ValoraEventsViewModel(
                store = eventsDI.createEventStore(matchParams!!)
            )
        })[ValoraEventsViewModel::class.java]
        val eventsViewModelState = viewModel.state
        // launchWhenStarted suspends collection while the lifecycle is below STARTED and cancels
        // it when the lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eventsViewModelState.collect(::onNewState)
        }
        val eventsViewModelEvent = viewModel.outputEvent
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eventsViewModelEvent.collect(::onNewEvent)
        }
        if (showEvents) {
            viewModel.state.value.showEvents()
        } else {
            viewModel.state.value.hideEvents()
        }
        eventsViewModel = viewModel
        // addObserver only accepts a LifecycleObserver, so ValoraPlayerRateView must be one to
        // receive this lifecycle's events.
        viewLifecycleOwner.lifecycle.addObserver(ratePlayer)
    }

    internal fun onNewEvent(event: EventsOutputEvent) {
        when (event) {
            is EventsOutputEvent.CtaClick -> onCtaClick?.invoke(event.cta)
            is EventsOutputEvent.SendScoreFailed -> onError?.invoke(event.e)
        }
    }

    /**
     * The state is assigned before the show or hide step, so the view already holds the new
     * content when it slides in.
     */
    internal fun onNewState(state: RatePlayerUiState) {
        ratePlayer.state = state
        if (state.event != null) {
            showEventIfNeeded()
        } else {
            hideEventIfNeeded()
        }
    }

    // Slides the rate view in from the end edge while fading it in
    private fun showEventIfNeeded() {
        bringToFrontIfNeeded(ratePlayer)
        if (ratePlayer.visibility != VISIBLE) {
            ratePlayer.alpha = 0.5f
            // An offset equal to the width puts the view one full width past its anchored spot.
            // For example, a 200px wide view starts 200px away and animates back to 0.
            ratePlayer.translationX = ratePlayer.width.toFloat()
            ratePlayer.visibility = VISIBLE
        }
        // Also turns back a slide-out that is still running. The listener is set first, so the
        // cancelled slide-out no longer makes the view gone.
        ratePlayer.animate()
            .setListener(dummyListener)
            .translationX(0f)
            .alpha(1f)
            .start()
    }

    /**
     * Only a visible view is animated out. The listener makes it GONE at the end, so the next show
     * resets alpha and offset before sliding in.
     */
    private fun hideEventIfNeeded() {
        if (ratePlayer.visibility == VISIBLE) {
            ratePlayer.animate()
                .translationX(ratePlayer.width.toFloat())
                .alpha(0.5f)
                .setListener(HideOnAnimationEndListener(ratePlayer))
                .start()
        }
    }

    private fun bringToFrontIfNeeded(view: View) {
        // The last child is drawn on top, so the reorder is skipped when the view is already
        // there.
        if (this@ValoraInteractiveConstraintLayout.indexOfChild(view) != this@ValoraInteractiveConstraintLayout.childCount - 1) {
            this@ValoraInteractiveConstraintLayout.bringChildToFront(view)
        }
    }

    private class HideOnAnimationEndListener(private val view: View) : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }
    }

    /**
     * ViewPropertyAnimator keeps a listener across animations, so this listener with no overrides
     * is set to replace HideOnAnimationEndListener.
     */
    private val dummyListener = SimpleAnimationListener()

}
