/*
 * Sends link navigation inside a WebView to WebActivity instead of loading it in place.
 */
package com.galvimex.directv.ui.news

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvimex.directv.ui.web.WebActivity

class CustomWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The base WebViewClient returns false, so in practice every URL starts WebActivity, and
        // returning true stops the current view from loading it; the false branch runs only if the
        // superclass claims the URL.
        return if (super.shouldOverrideUrlLoading(view, url)) {
            false
        } else {
            // Parsing and then calling toString passes the URL through Uri; the URL is not
            // otherwise checked.
            val uri = Uri.parse(url)
            view.context.startActivity(
                WebActivity.getLaunchIntent(
                    view.context,
                    uri.toString()
                )
            )
            true
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return if (super.shouldOverrideUrlLoading(view, request)) {
            false
        } else {
            val uri = request.url
            view.context.startActivity(
                WebActivity.getLaunchIntent(
                    view.context,
                    uri.toString()
                )
            )
            true
        }
    }
}
