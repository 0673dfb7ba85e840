/*
 * A player overlay view that shows up to three hint areas (a top-left menu hint, a right
 * multistream hint and a bottom timeline hint) and fades itself in and out. Three flags, together
 * with orientation, fullscreen state and whether a wizard settings model exists, decide
 * isAvailable. Subscriptions to vocabulary, settings, orientation, player size, menu items and
 * errors recompute that availability and refresh the labels. showIfNeeded auto-opens the view only
 * while a shared-preferences flag named by uiService.cookieName is unset, and the first completed
 * fade-in sets that flag. Fades are serialised by isAnimating, and each open and close is reported
 * to the analytics service.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberComplete
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService

import kotlin.properties.Delegates

class WizardView : UIView {
    private var vocabularyService: VocabularyService? = null
    internal var uiService: UIService? = null
    private var preferencesService: PreferencesService? = null
    private var stringResolver: StringResolverService? = null
    private var settingsService: SettingsService? = null
    private var menuService: MenuService? = null
    private var activityService: ActivityService? = null
    private var analyticsService: AnalyticService? = null
    private var pushService : PushService? = null
    private var errorService : ErrorService? = null
    private var topLeftImageView: ImageView? = null
    private var rightImageView: ImageView? = null
    private var bottomImageView: ImageView? = null

    /**
     * Set only by evaluateTopLeftHint from the menu items; updateTopLeftHint reads them in a fixed
     * priority order to pick one label.
     */
    private var hasSyncOverlays: Boolean = false
    private var hasCommentary: Boolean = false
    private var hasVideoLists: Boolean = false
    private var hasCustomOverlays: Boolean = false

    /**
     * The observer runs on every assignment, even when the value does not change. It shows or
     * hides the bottom container, which starts GONE in inflateLayout, and recomputes availability
     * from the new value and the other two flags.
     */
    private var hasTimeline: Boolean by Delegates.observable(false) { _, _, newValue ->
        this.bottomHintContainer?.visibility = if (newValue) View.VISIBLE else View.INVISIBLE
        updateIsAvailable(hasTopLeftInfo, hasMultistream, newValue)
    }
    /**
     * Same pattern as hasTimeline, but for the right container and the multistream slot of
     * updateIsAvailable.
     */
    private var hasMultistream: Boolean by Delegates.observable(false) { _, _, newValue ->
        this.rightHintContainer?.visibility = if (newValue) View.VISIBLE else View.INVISIBLE
        updateIsAvailable(hasTopLeftInfo, newValue, hasTimeline)
    }
    /**
     * Same pattern for the top-left container; evaluateTopLeftHint assigns it only on tablets, so
     * on a phone it stays false.
     */
    private var hasTopLeftInfo: Boolean by Delegates.observable(false) { _, _, newValue ->
        this.topLeftHintContainer?.visibility = if (newValue) View.VISIBLE else View.INVISIBLE
        updateIsAvailable(newValue, hasMultistream, hasTimeline)
    }

    private var bottomLabel: TextView? = null
    private var rightLabel: TextView? = null
    private var topLeftLabel: TextView? = null

    private var isAnimating: Boolean = false
    /**
     * True when canBeDisplayed found every auto-open condition met except isAvailable, or found no
     * settings service. The isAvailable observer then opens the view as soon as availability
     * becomes true; both fade completions clear it.
     */
    private var hasBeenPostponed : Boolean = false

    internal var bottomHintContainer: ConstraintLayout? = null
    internal var topLeftHintContainer: ConstraintLayout? = null
    internal var rightHintContainer: ConstraintLayout? = null

    /**
     * Runs on every assignment. It publishes the value to isAvailableChange, mirrors it into
     * uiService.isWizardFeatureEnabled, and for a postponed show calls show(true) directly, so the
     * cookie and autoOpen checks of canBeDisplayed are not re-run.
     */
    var isAvailable: Boolean by Delegates.observable(true, { _, _, newValue ->
        this.isAvailableChange.complete(newValue)
        this.uiService?.isWizardFeatureEnabled = newValue
        if (hasBeenPostponed && newValue) {
            show(true)
        }
    })
    val isAvailableChange = EventHandlerResult<Boolean>()
    /**
     * Epoch milliseconds of the last completed fade-in; trackCloseEvent measures the open duration
     * from it.
     */
    private var openedAt: Double? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.wizard_view, this)
        this.bottomHintContainer = findViewById(R.id.wizard_bottomHint) as ConstraintLayout?
        this.topLeftHintContainer = findViewById(R.id.wizard_topLeftHint) as ConstraintLayout?
        this.rightHintContainer = findViewById(R.id.wizard_rightHint) as ConstraintLayout?
        this.topLeftLabel = findViewById(R.id.wizard_topLeftHint_text) as TextView?
        this.bottomLabel = findViewById(R.id.wizard_bottomHint_text) as TextView?
        this.rightLabel = findViewById(R.id.wizard_rightHint_text) as TextView?
        this.topLeftImageView = findViewById(R.id.wizard_topLeftHint_image) as ImageView?
        this.bottomImageView = findViewById(R.id.wizard_bottomHint_image) as ImageView?
        this.rightImageView = findViewById(R.id.wizard_rightHint_image) as ImageView?
        this.topLeftHintContainer?.visibility = View.GONE
        this.bottomHintContainer?.visibility = View.GONE
        this.rightHintContainer?.visibility = View.GONE
        // The view starts transparent and INVISIBLE so that fadeIn animates alpha up from zero.
        this.alpha = 0f
        this.visibility = View.INVISIBLE
    }

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)
        this.uiService = divaEngine.uiService
        this.menuService = divaEngine.menuService
        this.stringResolver = divaEngine.stringResolverService
        this.preferencesService = divaEngine.preferencesService
        this.settingsService = divaEngine.settingsService
        this.vocabularyService = divaEngine.vocabularyService
        this.activityService = divaEngine.activityService
        this.analyticsService = divaEngine.analyticService
        this.pushService = divaEngine.pushService
        this.errorService = divaEngine.errorService

        // Labels are refreshed and a show is attempted whenever vocabulary data loads.
        vocabularyService
                ?.dataLoaded()
                ?.subscribeCompletionImediate(this, object : EventSubscriberComplete {
                    override fun onCompleted() {
                        onVocabularyChanged()
                    }
                })

        // New settings can change availability, the tint colour and whether auto-open applies.
        settingsService
                ?.settingsLoaded()
                ?.subscribeCompletionImediate(this, object : EventSubscriberComplete {
                    override fun onCompleted() {
                        onSettingsChanged()
                    }
                })

        // Portrait closes the wizard explicitly, in addition to the availability recomputation.
        activityService
                ?.orientationChanged()
                ?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<ActivityService.DisplayOrientation> {
                    override fun onCompleted(t: ActivityService.DisplayOrientation) {
                        updateIsAvailable(hasTopLeftInfo, hasMultistream, hasTimeline)
                        if (t == ActivityService.DisplayOrientation.PORTRAIT) {
                            closeWizard()
                        }
                    }
                })

        // Leaving or entering fullscreen changes dynamicIsFeatureEnabled, so availability is
        // recomputed.
        uiService
                ?.playerSizeChange
                ?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<PlayerSizes> {
                    override fun onCompleted(sizes: PlayerSizes) {
                        updateIsAvailable(hasTopLeftInfo, hasMultistream, hasTimeline)
                    }
                })

        menuService
                ?.itemsChange
                ?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<List<MenuItem>> {
                    override fun onCompleted(t: List<MenuItem>) {
                        evaluateTopLeftHint()
                    }
                })

        // Computes the menu flags from the current items before any change event arrives.
        evaluateTopLeftHint()

        // Uses the non-immediate subscription; any non-null error fades out a visible wizard.
        errorService
            ?.onError
            ?.subscribeCompletion(this, object : EventSubscriberResultComplete<ErrorService.Error?>{
                override fun onCompleted(e: ErrorService.Error?) {
                    if(e != null)
                        closeWizard()
                }
            })
    }

    /**
     * Each flag is true when at least one item has that type. Example: items with one
     * COMMENTARY_OVERLAY and no DATA_OVERLAY give hasCommentary true and hasSyncOverlays false.
     * When menuService or its items are null, nothing is changed.
     */
    private fun evaluateTopLeftHint() {
        menuService?.items?.let {
            hasSyncOverlays = it.count { it.type == MenuItemType.DATA_OVERLAY } > 0
            hasCommentary = it.count { it.type == MenuItemType.COMMENTARY_OVERLAY } > 0
            hasVideoLists = it.count { it.type == MenuItemType.VIDEO_LIST } > 0
            hasCustomOverlays = it.count { it.type == MenuItemType.CUSTOM_OVERLAY } > 0

            hasTopLeftInfo = (hasSyncOverlays || hasCommentary || hasVideoLists || hasCustomOverlays) && isTablet

            updateTopLeftHint()
        }
    }

    /**
     * Treated as false when no activity is available.
     */
    private val isTablet: Boolean
        get() = this.activityService?.activity?.let {
            !Commons.Android.isSmartPhone(it)
        } ?: false

    /**
     * All three must hold: orientation is not portrait, a wizard settings model exists, and the
     * player is fullscreen. A missing service counts as false for its condition.
     */
    private fun dynamicIsFeatureEnabled(): Boolean {
        val orientation = this.resources.configuration.orientation
        val dynamicIsWizardEnabled: Boolean = this.settingsService?.settingData?.settingsWizardModel != null
        val isFullscreen: Boolean = this.uiService?.playerSize?.isFullscreen ?: false
        return orientation != Configuration.ORIENTATION_PORTRAIT  && dynamicIsWizardEnabled && isFullscreen
    }

    /**
     * Example: landscape, fullscreen, model present and only the timeline flag true gives
     * isAvailable true. Leaving fullscreen then gives false, and closeWizard fades out the view if
     * it is visible.
     */
    internal fun updateIsAvailable(hasTopLeftInfo: Boolean, hasRightInfo: Boolean, hasBottomInfo: Boolean) {
        this.isAvailable = dynamicIsFeatureEnabled() && (hasTopLeftInfo || hasRightInfo || hasBottomInfo)

        if (!this.isAvailable) {
            closeWizard()
        }
    }

    /**
     * Recomputes availability, tints all three icons with the colour stored under the
     * "wizardcolor" key, then attempts a show.
     */
    private fun onSettingsChanged() {
        this.updateIsAvailable(hasTopLeftInfo, hasMultistream, hasTimeline)
        val colorString = this.settingsService
                ?.settingData?.customColor
                ?.getColorString("wizardcolor", this.stringResolver)

        val color = Color.parseColor(colorString)

        // The !! dereferences need inflateLayout to have found the three image views.
        ImageViewCompat.setImageTintList(bottomImageView!!, ColorStateList.valueOf(color))
        ImageViewCompat.setImageTintList(rightImageView!!, ColorStateList.valueOf(color))
        ImageViewCompat.setImageTintList(topLeftImageView!!, ColorStateList.valueOf(color))

        showIfNeeded()
    }

    /**
     * Relabels all three hints from the vocabulary, then attempts a show.
     */
    private fun onVocabularyChanged() {
        this.updateRightHint()
        this.updateBottomHint()
        this.updateTopLeftHint()

        showIfNeeded()
    }

    private fun updateRightHint() {
        this.rightLabel?.text = this.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_RIGHT)
    }

    private fun updateBottomHint() {
        this.bottomLabel?.text = this.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_BOTTOM)
    }

    /**
     * Priority is sync overlays, then commentary, then video lists, then custom overlays; with
     * none of them the label is empty. Example: a menu holding both VIDEO_LIST and CUSTOM_OVERLAY
     * items shows the video-lists text.
     */
    private fun updateTopLeftHint() {
        val label = if (hasSyncOverlays) this.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_STATISTIC)
        else if (hasCommentary) this.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_COMMENTARY)
        else if (hasVideoLists) this.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_VIDEOLISTS)
        else if (hasCustomOverlays) this.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_CUSTOMOVERLAYS)
        else ""

        this.topLeftLabel?.text =  label
    }

    /**
     * Every touch action closes a visible wizard and is consumed. When the view is not VISIBLE it
     * returns false, so the touch is not handled here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return closeWizard()
    }

    /**
     * Visibility becomes VISIBLE only when a fade-in ends, so during a fade-in this returns false
     * and starts nothing.
     */
    private fun closeWizard(): Boolean {
        if (this.visibility == View.VISIBLE) {
            this.fadeOut()
            return true
        } else {
            return false
        }
    }

    fun setTimelineEnabled(enabled: Boolean) {
        this.hasTimeline = enabled
    }

    fun setMultistreamEnabled(enabled: Boolean) {
        this.hasMultistream = enabled
    }

    /**
     * Because canBeDisplayed returns false while the view is VISIBLE, calling this while the
     * wizard is shown passes false to show and fades the wizard out.
     */
    fun showIfNeeded(): Boolean {
        Logger.debug("[Wizard] showIfNeeded()")

        val canBeDisplayed = this.canBeDisplayed()
        this.show(canBeDisplayed)
        return canBeDisplayed
    }

    /**
     * With enabled true it refreshes labels and tint, flags willPresentWizard and fades in;
     * automatic only decides whether the auto-open analytics event is also sent. With enabled
     * false it closes a visible wizard.
     */
    fun show(enabled: Boolean, automatic: Boolean = true) {
        Logger.debug("[Wizard] show($enabled)")
        if (enabled) {
            this.updateTopLeftHint()
            this.updateBottomHint()
            this.updateRightHint()
            val colorString = this.settingsService
                    ?.settingData?.customColor
                    ?.getColorString("wizardcolor", this.stringResolver)

            val color = Color.parseColor(colorString)

            ImageViewCompat.setImageTintList(bottomImageView!!, ColorStateList.valueOf(color))
            ImageViewCompat.setImageTintList(rightImageView!!, ColorStateList.valueOf(color))
            ImageViewCompat.setImageTintList(topLeftImageView!!, ColorStateList.valueOf(color))

            this.uiService?.willPresentWizard = true
            this.fadeIn(automatic)
        } else {
            this.closeWizard()
        }
    }

    /**
     * Ignored while any fade runs, so a fade-in requested during a fade-out is dropped rather than
     * queued.
     */
    private fun fadeIn(automatic: Boolean) {
        if (isAnimating) return
        isAnimating = true

        animate().alpha(1F)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onFadeInCompleted(automatic)
                    }
                })
    }

    /**
     * Marks the wizard as opened in preferences so later canBeDisplayed calls refuse to auto-open
     * it. It then records the open time used by trackCloseEvent.
     */
    private fun onFadeInCompleted(automatic: Boolean) {
        this.visibility = View.VISIBLE
        this.isAnimating = false
        this.setAsOpened()

        if (automatic)
            trackAutoOpenEvent()

        trackOpenEvent()
        hasBeenPostponed = false
    }

    /**
     * Same guard as fadeIn: a close requested during a fade-in is dropped.
     */
    private fun fadeOut() {
        if (isAnimating) return
        isAnimating = true

        animate().alpha(0F)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onFadeOutCompleted()
                    }
                })
    }

    /**
     * Clearing the postponement stops a later isAvailable change from reopening the closed wizard.
     */
    private fun onFadeOutCompleted() {
        this.visibility = View.INVISIBLE
        this.isAnimating = false
        this.uiService?.shouldOpenWizard = false

        //TODO: capire se sia corretto resettare qui la chiamata ad una show dopo il fadeOut
        hasBeenPostponed = false
        trackCloseEvent()
    }

    private fun trackAutoOpenEvent() {
        Logger.debug("WIZARD -> TRACK WIZARD_AUTO_OPEN")
        this.analyticsService?.trackWizardAutoOpen()
    }

    private fun trackOpenEvent() {
        Logger.debug("WIZARD -> TRACK WIZARD_OPEN")
        this.analyticsService?.trackWizardOpen()
        this.openedAt = System.currentTimeMillis().toDouble()
    }

    /**
     * Returns without tracking when no open was ever recorded. Example: opened at 10,000 ms and
     * closed at 14,600 ms gives 4.6 s, which rounds to 5.
     */
    fun trackCloseEvent() {
        val openedAtTime = this.openedAt ?: return
        // time the wizard stayed open, in seconds
        val duration = Math.round((System.currentTimeMillis().toDouble() - openedAtTime) / 1000.0)

        Logger.debug("WIZARD -> TRACK WIZARD_CLOSE")
        this.analyticsService?.trackWizardClose(duration.toInt())
    }

    /**
     * Checks run in order: the feature conditions, not already visible, no tablet overlay, and a
     * settings service present. The early returns leave hasBeenPostponed unchanged, except for the
     * missing-settings case, which sets it.
     */
    fun canBeDisplayed(): Boolean {
        val canBeDisplayed = dynamicIsFeatureEnabled()

        if (!canBeDisplayed) return false
        if (this.visibility == View.VISIBLE) return false
        if (this.uiService?.tabletOverlayActive == true) return false

        if (this.settingsService == null)
        {
            hasBeenPostponed = true
            return  false
        }
        val fullScreen = this.uiService?.playerSize?.isFullscreen ?: false
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val alreadyOpened = getOpenedCookie()
        val preferencesOpen = this.settingsService?.settingData?.settingsWizardModel?.autoOpen ?: false

        // Example: fullscreen landscape, cookie unset and autoOpen true, but no hint flags, so
        // isAvailable is false. This returns false and marks the show as postponed, and a later
        // setTimelineEnabled(true) then opens the view through the isAvailable observer.
        hasBeenPostponed = fullScreen && !isPortrait && !alreadyOpened && preferencesOpen && !this.isAvailable

        return fullScreen && !isPortrait && !alreadyOpened && preferencesOpen && isAvailable

    }

    /**
     * Writes true under the cookie name with apply, which updates the in-memory preferences at
     * once and writes to disk in the background. Nothing is stored when the service or the name is
     * null.
     */
    private fun setAsOpened() {
        this.preferencesService?.let {
            val cookie = it.sharedPreferences
            val cookieName = this.uiService?.cookieName

            if (cookieName != null) {
                val editor = cookie.edit()
                editor.putBoolean(cookieName, true)
                editor.apply()
            }
        }
    }

    /**
     * Reports false when the service or cookie name is missing or the key was never written.
     */
    private fun getOpenedCookie(): Boolean {
        this.preferencesService?.let {
            val cookie = it.sharedPreferences
            val cookieName = this.uiService?.cookieName

            if (cookieName != null) {
                Logger.debug("getOpenedCookie($cookieName) = ${cookie.getBoolean(cookieName, false)}")
                return cookie.getBoolean(cookieName, false)
            }
        }
        return false
    }

    /**
     * Drops subscriptions and references; later callbacks that use the safe-call services then do
     * nothing.
     */
    override fun dispose() {
        super.dispose()

        this.pushService = null

        this.uiService?.playerSizeChange?.removeSubscriptions(this)
        this.uiService?.tabletOverlayActiveChange?.removeSubscriptions(this)
        this.uiService = null

        this.vocabularyService?.dataLoaded()?.removeSubscriptions(this)
        this.vocabularyService = null

        this.settingsService?.settingsLoaded()?.removeSubscriptions(this)
        this.settingsService = null

        this.menuService?.itemsChange?.removeSubscriptions(this)
        this.menuService = null

        this.activityService?.orientationChanged()?.removeSubscriptions(this)
        this.activityService = null

        this.errorService?.onError?.removeSubscriptions(this)
        this.errorService = null
    }
}
