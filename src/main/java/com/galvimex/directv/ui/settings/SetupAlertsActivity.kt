/*
 * Hosts the alert setup screen by placing a SetupAlertsFragment into a frame layout on first
 * creation; unlike SettingsActivity, it requests the orientation after super.onCreate and logs no
 * screen view.
 */
package com.galvimex.directv.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity

open class SetupAlertsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestScreenOrientation()
        setContentView(R.layout.frame)

        // Skipped on recreation because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.containerView, SetupAlertsFragment.newInstance())
                    .commit()
        }
    }

    companion object {
        /**
         * SINGLE_TOP reuses an instance already on top of the task.
         */
        fun getLaunchIntent(context: Context): Intent = Intent(context, SetupAlertsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
