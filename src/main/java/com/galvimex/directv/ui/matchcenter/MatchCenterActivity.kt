/*
 * Hosts the match center screen inside the drawer layout, placing a full-mode
 * PhoneMatchCenterFragment in child_fragment_container under a fixed tag. When the fragment
 * manager already holds that fragment, as after recreation, the activity asks it to reload instead
 * of adding another. A new intent delivered to a running instance triggers the same reload. The
 * launch intent records whether the screen was opened from the toolbar, which selects the menu
 * category name.
 */
package com.galvimex.directv.ui.matchcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName

open class MatchCenterActivity : BaseDrawerActivity(), MenuCategoryName {

    override val currentMenuId: Int = R.id.menu_match_center

    val fromToolbar: Boolean
        get() = intent.getBooleanExtra(PARAM_FROM_TOOLBAR, false)

    override val insideLayoutResId = R.layout.activity_match_center

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate, so the orientation request comes before the base
        // class sets up the screen.
        requestScreenOrientation()

        super.onCreate(savedInstanceState)

        // Looking the fragment up by tag avoids adding a second one on top of the fragment the
        // fragment manager restored.
        val matchesFragment = supportFragmentManager.findFragmentByTag(PhoneMatchCenterFragment.TAG)

        if (matchesFragment is PhoneMatchCenterFragment) {
            matchesFragment.loadData()
        } else {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.child_fragment_container,
                            PhoneMatchCenterFragment.newInstance(PhoneMatchCenterFragment.MatchCenterMode.FULL),
                            PhoneMatchCenterFragment.TAG)
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        FirebaseAnalyticsUtils.trackScreen(this, "match center")
    }

    /**
     * Reached when the CLEAR_TOP and SINGLE_TOP flags from getLaunchIntent bring an existing
     * instance forward instead of creating a new one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        Log.d(TAG, "onNewIntent() called with: intent = [$intent]")

        val matchesFragment = supportFragmentManager.findFragmentByTag(PhoneMatchCenterFragment.TAG)

        if (matchesFragment is PhoneMatchCenterFragment) {
            matchesFragment.loadData()
        }
    }

    /**
     * Read once when the activity is constructed; it is null when any link in the config chain is
     * null.
     */
    override val interstitialTag: String? = DirectvApi.config.appNexusGlobal?.matchCenter?.interestitial

    override val menuCategoryName: String get() = if (fromToolbar) "match_center_icon" else "match center"

    companion object {
        private val TAG = MatchCenterActivity::class.java.simpleName

        private const val PARAM_FROM_TOOLBAR = "param_from_toolbar"

        @JvmStatic
        fun getLaunchIntent(context: Context, fromToolbar: Boolean = false): Intent {
            return Intent(context, MatchCenterActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(PARAM_FROM_TOOLBAR, fromToolbar)
        }
    }
}
