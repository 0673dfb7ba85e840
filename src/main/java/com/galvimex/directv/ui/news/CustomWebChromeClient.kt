/*
 * Lets pages in a WebView open new windows by giving each request a fresh WebView that uses the
 * same client setup.
 */
package com.galvimex.directv.ui.news

import android.content.Context
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

class CustomWebChromeClient(val context: Context): WebChromeClient() {
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The new WebView is not added to any layout here; it goes back to the engine through the
        // WebViewTransport in resultMsg, and sendToTarget delivers it. Returning true reports that
        // a window was created.
        val newWebView = WebView(context)
        with(newWebView) {
            webViewClient = CustomWebViewClient()
            webChromeClient = CustomWebChromeClient(context)
            settings?.setSupportMultipleWindows(true)
            (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
            resultMsg.sendToTarget()
        }
        return true
    }
}
