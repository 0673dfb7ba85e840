/*
 * Hosts a single web page in a WebView inside a swipe-to-refresh container, configured from the
 * URL and swipe flag stored as fragment arguments by newInstance. onViewCreated wires the refresh
 * action, the two nested clients and the settings, then loads the URL. The nested WebViewClient
 * ends the refresh spinner when a page finishes, and the chrome client drives the progress bar and
 * shows JavaScript alert and confirm prompts as native dialogs. The scroll listener is added in
 * onResume and removed in onPause, and the WebView itself is destroyed before the binding is
 * dropped in onDestroyView.
 */
package com.galvimex.directv.ui.web

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.FragmentWebviewBinding
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.withArguments

class WebFragment : BaseFragment() {

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_ENABLE_SWIPE = "extra_enable_swipe"

        /**
         * Both values are written through withArguments, so they survive fragment re-creation;
         * enableSwipe defaults to true, and an empty URL later means nothing is loaded.
         */
        fun newInstance(url: String, enableSwipe: Boolean = true): WebFragment {
            Log.d("ttt", "url: $url")
            return WebFragment().withArguments {
                putString(EXTRA_URL, url)
                putBoolean(EXTRA_ENABLE_SWIPE, enableSwipe)
            }
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; the binding getter below throws outside
     * that window.
     */
    private var _binding: FragmentWebviewBinding? = null

    // Single instance so the same listener can be removed in onPause
    private val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // Enables pull-to-refresh only at the very top, so at scrollY 0 a downward drag refreshes,
        // while at scrollY 350 the same drag scrolls the page up instead.
        _binding?.let {
            it.swipeRefreshLayout.isEnabled = it.webView.scrollY == 0
        }
    }

    override val layoutResId: Int = R.layout.fragment_webview

    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The WebView is destroyed while the binding still exists, because after _binding is nulled
     * the binding getter would throw.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The refresh gesture reloads the current page; WebActivityWebViewClient clears the
        // spinner once that reload finishes.
        AppHelper.initSwipeRefresh(binding.swipeRefreshLayout) {
            binding.webView.reload()
        }

        // A missing flag or missing arguments both fall back to true, matching the default in
        // newInstance.
        binding.swipeRefreshLayout.isEnabled = arguments?.getBoolean(EXTRA_ENABLE_SWIPE, true) ?: true

        binding.webView.webViewClient = WebActivityWebViewClient(binding.swipeRefreshLayout)
        binding.webView.webChromeClient = WebActivityChromeClient(binding.loadProgressBar)

        setupWebViewSettings()
        arguments?.let {
            val url = it.getString(EXTRA_URL)
            // Null or empty URLs are skipped, leaving the WebView blank instead of loading an
            // empty address.
            if (!url.isNullOrEmpty()) {
                binding.webView.loadUrl(url)
            }
        }
    }

    private fun setupWebViewSettings() {
        val settings = binding.webView.settings
        settings.builtInZoomControls = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // The scroll listener is attached only when the stored flag reads true here; otherwise the
        // enabled state set in onViewCreated is left as it is.
        if (arguments?.getBoolean(EXTRA_ENABLE_SWIPE) == true) {
            binding.swipeRefreshLayout.viewTreeObserver?.addOnScrollChangedListener(onScrollChangedListener)
        }
    }

    override fun onPause() {
        binding.webView.onPause()
        // Removing the same listener instance that onResume added keeps repeated pause and resume
        // cycles from stacking listeners.
        binding.swipeRefreshLayout.viewTreeObserver?.removeOnScrollChangedListener(onScrollChangedListener)
        super.onPause()
    }

    private class WebActivityWebViewClient constructor(val swipeRefreshLayout: SwipeRefreshLayout) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Called for every finished load, including the first one, which also clears a spinner
            // started by a swipe.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private class WebActivityChromeClient constructor(val progressBar: ProgressBar) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressBar.progress = newProgress
            // For example, at 40 the bar shows 40 and is made visible, and at 100 it is hidden
            // until the next load reports less than 100.
            if (newProgress < 100) {
                if (progressBar.visibility != View.VISIBLE) {
                    progressBar.visibility = View.VISIBLE
                }
            } else {
                progressBar.visibility = View.GONE
            }
        }

        /**
         * Returning true tells the WebView the alert is handled here, so the JsResult must be
         * confirmed or cancelled, or the page's script keeps waiting.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            try {
                AlertDialog.Builder(view.context)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
                    .setCancelable(false)
                    .create()
                    .show()
            } catch (ignored: Exception) {
                // If the dialog cannot be built or shown, cancelling still releases the waiting
                // script.
                result.cancel()
            }

            return true
        }

        /**
         * Every exit path resolves the result: OK confirms it, while Cancel, dismissing the
         * dialog, or failing to show it all cancel it.
         */
        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            try {
                AlertDialog.Builder(view.context)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(message)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ -> result.confirm() }
                    .setNegativeButton(
                        android.R.string.cancel
                    ) { _, _ -> result.cancel() }
                    .setOnCancelListener { result.cancel() }
                    .create()
                    .show()
            } catch (ignored: Exception) {
                result.cancel()
            }

            return true
        }
    }
}
