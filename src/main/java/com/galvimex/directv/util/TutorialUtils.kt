/*
 * Holds the showcase tutorial helpers for the home screen, the drawer menu and the floating
 * button. The public entry points have bodies that just return Unit. The private builders create
 * MaterialShowcaseView overlays for the toolbar's live-videos and match-center buttons, and both
 * apply one shared style through applyCommonParams. createDefaultConfig provides a sequence config
 * with a delay and the same tint.
 */
package com.galvimex.directv.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.ui.home.HomeActivity
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig

object TutorialUtils {

    private const val DELAY_IN_MILLIS = 500L
    private const val TUTORIAL_HOME_ID = "tutorial_home"
    private const val TUTORIAL_MENU_ID = "tutorial_menu"
    private const val TUTORIAL_FAB_ID = "tutorial_fab"

    fun showHomeTutorial(activity: HomeActivity) = Unit

    fun showFABTutorial(activity: Activity, view: View) = Unit

    fun showDrawerMenuTutorial(activity: BaseDrawerActivity) = Unit

    fun showHomeTutorialTablet(activity: BaseDrawerActivity) = Unit

    /**
     * The target is looked up in the activity's toolbar, so the toolbar must contain
     * R.id.btn_live_videos when this is built.
     */
    private fun getLiveShowcaseView(activity: BaseDrawerActivity) = MaterialShowcaseView.Builder(activity).apply {
        setTarget(activity.toolbar.findViewById(R.id.btn_live_videos))
        setTitleText(R.string.tutorial_home_live_events_title)
        setContentText(R.string.tutorial_home_live_events_content)
        applyCommonParams(this, activity)
    }.build()

    private fun getMatchCenterShowcaseView(activity: BaseDrawerActivity) = MaterialShowcaseView.Builder(activity).apply {
        setTarget(activity.toolbar.findViewById(R.id.btn_live_matches))
        setTitleText(R.string.tutorial_home_match_center_title)
        setContentText(R.string.tutorial_home_match_center_content)
        applyCommonParams(this, activity)
    }.build()

    /**
     * Shared style: a dismiss label, the tint mask given as a resource id, and a white outline
     * resolved to a color int through the activity.
     */
    private fun applyCommonParams(builder: MaterialShowcaseView.Builder, activity: Activity) {
        builder.setDismissText(R.string.tutorial_got_it)
            .setMaskColourResId(R.color.tutorial_tint_color)
            .setOutlineColor(ContextCompat.getColor(activity, R.color.app_white))
    }

    /**
     * The mask color is resolved to an int here, while the builders pass the same color as a
     * resource id.
     */
    private fun createDefaultConfig(context: Context) = ShowcaseConfig()
        .apply {
            // Waits 500 ms between showcase steps.
            delay = DELAY_IN_MILLIS
            maskColor = ContextCompat.getColor(context, R.color.tutorial_tint_color)
        }
}
