/*
 * Base fragment that inflates a shared shell layout whose view switcher holds progress, no-data
 * and content pages, adds the subclass layout into that switcher, and lets subclasses flip between
 * the pages. When trackConnection returns true, a connectivity receiver is registered in onResume
 * and unregistered in onPause. Each check reports a lost connection, and after a loss also reports
 * the connection coming back. After the view is created it either places a banner ad child
 * fragment or clears the banner container.
 */
package com.galvimex.directv.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.databinding.FragmentBaseBinding
import com.galvimex.directv.model.init.ad.ConfigAdItem
import com.galvimex.directv.ui.ads.AdsInterface
import com.galvimex.directv.ui.ads.BannerAdsFragment
import com.galvimex.directv.util.FirebaseAnalyticsUtils

abstract class BaseContentFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, AdsInterface {

    override val layoutResId: Int = R.layout.fragment_base

    /**
     * Set only between onCreateView and onDestroyView, so reading baseBinding outside that window
     * makes requireNotNull throw.
     */
    private var _baseBinding: FragmentBaseBinding? = null

    protected val baseBinding: FragmentBaseBinding
        get() = requireNotNull(_baseBinding)

    abstract val contentResId: Int

    private var internetConnectionIsAvailable = false
    /**
     * Set once a check finds no connection and never cleared here, so after the first loss every
     * connected check fires the callback again.
     */
    private var wasDisconnect = false

    /**
     * This method will determine if an internet connection is available
     *
     * @param context
     * @return is or not is connected
     */
    private fun isConnected(context: Context?): Boolean {
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A network counts only when one exists and also reports itself connected.
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Reruns the same check on each connectivity broadcast; it is registered only while the
     * fragment is resumed and trackConnection is true.
     */
    protected val connectivityStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "connectivityStateReceiver onReceive")
            checkForNetworkConnections()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _baseBinding = FragmentBaseBinding.inflate(inflater, container, false)

        // bind base layout with inside layout
        baseBinding.contentSwitcher.addView(buildInsideLayout(inflater, baseBinding.root))
        return baseBinding.root
    }

    /***
     * Method build inside layout
     */
    protected open fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        // Inflated against the shell root for layout params but not attached, because onCreateView
        // adds it to the switcher itself.
        return inflater.inflate(contentResId, baseBinding.root, false)
    }

    override fun onDestroyView() {
        _baseBinding = null

        // The binding is dropped before super.onDestroyView, so later access fails fast.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding.noContentInclude.noContentRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        baseBinding.noContentInclude.noContentRefreshLayout.setOnRefreshListener(this)
        baseBinding.noContentInclude.noContentRefreshLayout.isEnabled = isRefreshNoContentAvailable()
        // Runs after the binding exists because the no-banner branch touches the banner container
        // view.
        replaceAdsBannerFragment()
    }

    override fun onResume() {
        super.onResume()
        if (trackConnection()) {
            onResumeTrackingConnection()
        }
    }

    override val adPlacement: ConfigAdItem?
        get() = (context as? AdsInterface)?.adPlacement

    override fun onPause() {
        // trackConnection should answer the same here as in onResume so that registration and
        // unregistration pair up.
        if (trackConnection()) {
            onPauseTrackingConnection()
        }
        super.onPause()
    }

    override fun onRefresh() {
        // no-op, inherit this function in fragment if you need swipe refresh update
    }

    open fun onNetworkConnectivityChanged(internetConnectionIsAvailable: Boolean) {
    }

    // <editor-fold desc="LoadingHelper">

    protected open fun showLoader(force: Boolean = true) {
        // With force the progress page is shown; without it, the pull-to-refresh spinner starts
        // only if the no-data page is on screen, and otherwise nothing changes.
        when {
            force -> baseBinding.contentSwitcher.displayedChild = VIEW_TYPE_PROGRESS
            baseBinding.contentSwitcher.displayedChild == VIEW_TYPE_NO_DATA ->
                baseBinding.noContentInclude.noContentRefreshLayout.isRefreshing = true
        }
    }

    /**
     * Without force the current page is kept, and the spinner is stopped only when no-data is
     * showing; analytics is logged on every call.
     */
    protected open fun showNoContent(force: Boolean = true) {
        if (force) {
            baseBinding.contentSwitcher.displayedChild = VIEW_TYPE_NO_DATA
        }
        if (baseBinding.contentSwitcher.displayedChild == VIEW_TYPE_NO_DATA) {
            hideNoContentRefreshLayout()
        }
        FirebaseAnalyticsUtils.trackNoData(this)
    }

    open fun isRefreshNoContentAvailable() = true

    protected open fun showContent() {
        baseBinding.contentSwitcher.displayedChild = VIEW_TYPE_CONTENT
        hideNoContentRefreshLayout()
    }

    private fun hideNoContentRefreshLayout() {
        baseBinding.noContentInclude.noContentRefreshLayout.isRefreshing = false
    }

    // </editor-fold>

    // <editor-fold desc="Connection state tracking">

    /**
     * this things work for all activities, which consume device internet connection
     * by default turned off, turn on if needed
     * @see [connectivityStateReceiver]
     */
    open fun trackConnection() = false

    private fun onResumeTrackingConnection() {
        Log.d(TAG, "onResumeTrackingConnection")

        activity?.registerReceiver(
            connectivityStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
        )
        // Checks at once rather than waiting for the next broadcast.
        checkForNetworkConnections()
    }

    private fun onPauseTrackingConnection() {
        Log.d(TAG, "onPauseTrackingConnection")
        activity?.unregisterReceiver(connectivityStateReceiver)
    }

    /**
     * This method checks for network connections
     */
    private fun checkForNetworkConnections() {
        // For example, connected, then lost, then back gives a false callback and then a true one,
        // while repeated connected checks before any loss fire nothing.
        internetConnectionIsAvailable = isConnected(context)
        Log.d(TAG, "checkForNetworkConnections internetConnectionIsAvailable $internetConnectionIsAvailable")
        if (!internetConnectionIsAvailable) {
            onNetworkConnectivityChanged(internetConnectionIsAvailable)
            wasDisconnect = true
        } else if (wasDisconnect) {
            onNetworkConnectivityChanged(internetConnectionIsAvailable)
        }
    }

    // </editor-fold>

    private fun replaceAdsBannerFragment() {
        if (hasBannerAd) {
            // replace swaps out any banner fragment already in the container.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_banner_ads, BannerAdsFragment.newInstance(screenName))
                .commit()
        } else {
            if (baseBinding.fragmentBannerAds.childCount > 0) {
                baseBinding.fragmentBannerAds.removeAllViews()
            }
        }
    }

    companion object {
        private const val TAG = "BaseContentFragment"

        /**
         * Used as displayedChild indices of contentSwitcher by the loading helpers.
         */
        const val VIEW_TYPE_PROGRESS = 0
        const val VIEW_TYPE_NO_DATA = 1
        const val VIEW_TYPE_CONTENT = 2
    }
}
