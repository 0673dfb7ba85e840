/*
 * Hosts the live-events screen inside the app's drawer layout and adds a LiveFragment to it. The
 * launch intent can carry a flag saying the screen was opened from the toolbar. That flag is
 * passed to the fragment and picks the analytics menu category.
 */
package com.galvimex.directv.ui.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.view.ott.OttAlarmView
import com.galvimex.kotlin.extensions.dpToPx

open class LiveActivity : BaseDrawerActivity(), MenuCategoryName {

    override val insideLayoutResId: Int
        get() = R.layout.activity_live
    override val interstitialTag: String? = DirectvApi.config.appNexusGlobal?.enVivo?.interestitial
    override val currentMenuId: Int get() = R.id.menu_live

    /**
     * A missing extra, or a null passed to getLaunchIntent, reads back as false.
     */
    private val fromToolbar: Boolean get() = intent.getBooleanExtra(PARAM_FROM_TOOLBAR, false)
    override val menuCategoryName: String get() = if (fromToolbar) "en_vivo_icon" else "en_vivo"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the orientation is requested before the base activity
        // sets up its views.
        requestScreenOrientation()
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.child_fragment_container, LiveFragment.newInstance(fromToolbar))
                .commit()
        }

        // On tablets the alarm view is fixed at 360 dp wide. This assumes its parent is a
        // FrameLayout, or the cast fails.
        if (AppHelper.isTablet(this)) {
            ottAlarmView?.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.width = 360.dpToPx(this).toInt()
                it.layoutParams = params
            }
        }

    }

    override val ottAlarmView: OttAlarmView?
        get() = findViewById(R.id.ott_alarm_view)

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(this, "en vivo")
    }

    companion object {

        const val PARAM_FROM_TOOLBAR = "param_from_toolbar"

        /**
         * With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and
         * the activities above it are closed, instead of a new instance being stacked.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, fromToolbar: Boolean? = false) = Intent(context, LiveActivity::class.java)
                .putExtra(PARAM_FROM_TOOLBAR, fromToolbar)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

}
