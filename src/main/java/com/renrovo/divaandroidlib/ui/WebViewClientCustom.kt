/*
 * Keeps the page background transparent on every callback. Shows the optional progress view when a
 * page starts, and hides it once real content appears. At that point it posts a
 * DIVA_PLAYER_IFRAME_DISPLAYED message into the page and logs the script result.
 */
package com.renrovo.divaandroidlib.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.renrovo.divaandroidlib.logging.Logger

class WebViewClientCustom(val progressBar: View?) : WebViewClient() {

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.setBackgroundColor(Color.TRANSPARENT)
        // Returning true stops the WebView from loading the requested URL itself, so links in the
        // page do not navigate it.
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        view.setBackgroundColor(Color.TRANSPARENT)
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String) {
        view.setBackgroundColor(Color.TRANSPARENT)
        // onPageCommitVisible exists only from API 23 (M), so older devices use page finish as the
        // signal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A blank page does not count as displayed content, so the progress view stays up for
            // it.
            if (view.url != null && view.url != "about:blank") {
                progressBar?.visibility = View.GONE
                view.evaluateJavascript("postMessage('DIVA_PLAYER_IFRAME_DISPLAYED', '*');") { s -> Logger.debug(s) }
            }
        }
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        super.onPageCommitVisible(view, url)
        if (view.url != null && view.url != "about:blank") {
            progressBar?.visibility = View.GONE
            view.evaluateJavascript("postMessage('DIVA_PLAYER_IFRAME_DISPLAYED', '*');") { s -> Logger.debug(s) }
        }
    }
}
