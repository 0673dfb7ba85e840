/*
 * Full-screen notice shown in place of the home screen. Its close button finishes it and its main
 * button opens the store listing. Like the home base, it starts an init-config request held by one
 * disposable that onDestroy releases. It also turns off the interstitial.
 */
package com.galvimex.directv.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.databinding.ActivityDeprecationBinding
import com.galvimex.directv.util.DivaUtil
import io.reactivex.disposables.Disposable

class DeprecationActivity : BaseActivity() {

    private var initDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDeprecationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.deprecation.close.setOnClickListener { finish() }
        binding.deprecation.button.setOnClickListener { DivaUtil.openPlayStore(this@DeprecationActivity) }
        updateConfig()
    }

    private fun updateConfig() {
        val request = DirectvApi.initApiManager.getInitConfig()
        initDisposable?.dispose()
        initDisposable =
            request.subscribe({
                // no-op
            }, {
                // errors are ignored
            })
    }

    override fun onDestroy() {
        initDisposable?.dispose()
        super.onDestroy()
    }

    override fun createInterstitial() {
        // no interstitial on this screen
    }

    companion object {
        /**
         * Starts this screen and finishes the caller, so pressing back from the notice does not
         * return to the calling screen.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, DeprecationActivity::class.java))
            activity.finish()
        }
    }
}
