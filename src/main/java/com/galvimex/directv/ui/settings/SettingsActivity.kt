/*
 * Hosts the settings screen: it inflates a frame layout, puts a SettingsFragment into its
 * container on first creation, and logs a "settings" screen view on every resume.
 */
package com.galvimex.directv.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils

open class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestScreenOrientation()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frame)

        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so replacing again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.containerView, SettingsFragment.newInstance())
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(this, "settings")
    }

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP reuses this activity if it is already on top instead of
         * stacking another.
         */
        fun getLaunchIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
