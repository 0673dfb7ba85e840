/*
 * Hosts a FotoFanFragment in Default mode inside the fotofanFragment container and gives it first
 * claim on back presses. The close button finishes the activity, and each resume logs the
 * "fotofan" screen to analytics.
 */
package com.galvimex.directv.ui.fotofan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.services.fotofan.fragment.FotoFanFragment
import com.galvimex.services.fotofan.fragment.FotoFanMode

class FotofanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fotofan)
        findViewById<ImageView>(R.id.btnClose)!!.setOnClickListener { finish() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fotofanFragment, FotoFanFragment.newInstance(FotoFanMode.Default))
            .commit()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsUtils.trackScreen(this, "fotofan")
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fotofanFragment)
        // If the fragment's onBackPressed returns true, it has consumed the press and the activity
        // stays open. Otherwise the default back handling runs.
        if (fragment is FotoFanFragment && fragment.onBackPressed()) return
        super.onBackPressed()
    }

    companion object {

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, FotofanActivity::class.java)
        }
    }
}
