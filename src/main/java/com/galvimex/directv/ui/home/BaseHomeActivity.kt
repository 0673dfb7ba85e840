/*
 * Shared base for the home screens that refreshes the init config and gates the app on stored
 * config flags. On creation it starts the init-config request and checks the config from
 * PreferenceUtils. If deprecation is enabled it redirects to the deprecation screen; if sunset is
 * enabled it shows a dismissible dialog pointing to the store. One disposable tracks the request,
 * so a repeat call or destruction cancels the earlier subscription. On each resume it handles any
 * deep link and records a "home" screen view. Ad placements come from the global config's home
 * entry.
 */
package com.galvimex.directv.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.databinding.DtvDialogSunsetBinding
import com.galvimex.directv.model.init.ad.ConfigAdItem
import com.galvimex.directv.util.DivaUtil
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.handleDeepLinkForScreen
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import io.reactivex.disposables.Disposable

abstract class BaseHomeActivity : BaseDrawerActivity(), MenuCategoryName {

    private var initDisposable: Disposable? = null

    override val currentMenuId: Int = R.id.menu_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateConfig()
        showNewAppAlert()
    }

    private fun updateConfig() {
        val request = DirectvApi.initApiManager.getInitConfig()
        // Cancels any earlier subscription first, so at most one init-config request is followed
        // at a time.
        initDisposable?.dispose()
        initDisposable =
            request.subscribe({
                // no-op
            }, {
                // errors are ignored
            })
    }

    private fun showNewAppAlert() {
        PreferenceUtils.getInitConfig()?.run {
            // Deprecation wins over sunset: when both flags are true only the deprecation screen
            // opens, and launching it finishes this activity.
            if (enableAppDeprecationScreen) {
                DeprecationActivity.launch(this@BaseHomeActivity)
            } else if (enableAppSunsetPopup) {
                val binding = DtvDialogSunsetBinding.inflate(LayoutInflater.from(this@BaseHomeActivity))
                // Corners are rounded to 10dp, converted to pixels for the current screen density.
                binding.root.applyRoundCorners(10f.dpToPx(this@BaseHomeActivity))
                val dialog =
                    AlertDialog
                        .Builder(this@BaseHomeActivity)
                        .setView(binding.root)
                        .show()
                // The window background is cleared so the rounded view shows instead of the
                // dialog's default rectangular background.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                binding.close.setOnClickListener { dialog.dismiss() }
                binding.button.setOnClickListener {
                    dialog.dismiss()
                    DivaUtil.openPlayStore(this@BaseHomeActivity)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps the original intent but swaps in the new data, so the deep-link handling in
        // onResume, which runs after onNewIntent, sees the latest link. A null intent clears the
        // data.
        getIntent().data = intent?.data
    }

    override fun onResume() {
        super.onResume()
        handleDeepLinkForScreen(this)
        FirebaseAnalyticsUtils.trackScreen(this, "home")
    }

    override fun onDestroy() {
        // Releasing the request here stops its callbacks from running against a destroyed
        // activity.
        initDisposable?.dispose()
        super.onDestroy()
    }

    override val adPlacement: ConfigAdItem? get() = DirectvApi.config.appNexusGlobal?.home

    /**
     * Reads the same home entry as adPlacement, on every access, so a config change is picked up
     * later.
     */
    override val interstitialPlacement: String? get() = DirectvApi.config.appNexusGlobal?.home?.interestitial

    override val menuCategoryName: String get() = "home"

    companion object {

        private const val TAG = "BaseHomeActivity"
    }
}
