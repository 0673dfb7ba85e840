/*
 * Hosts a WebView that loads URLs delivered by an overlay track from the push service.
 * inflateLayout inflates the layout and enables JavaScript, database and DOM storage, with a
 * custom client given the progress bar. initialize stores the engine services.
 * dataOverlayStartPolling registers a track and loads each non-null data string after adding a
 * templateName query parameter. dataOverlayStopPolling undoes that registration, and dispose stops
 * polling and detaches the WebView clients.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.PushEngine.OverlayTrackItem
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.StringResolverService

class CustomWebView : UIView {

    var webView: WebView? = null
    var progressBar: ProgressBar? = null

    private var pushService: PushService? = null
    private var stringResolverService: StringResolverService? = null
    private var track: OverlayTrackItem? = null
    private var menuService: MenuService? = null
    private var currentView: View? = null

    /**
     * This is read at the moment polling starts: it is passed to overlayTrackAdd and it picks
     * which template variant is resolved. Changing it later does not affect a track that is
     * already held.
     */
    var isContestual: Boolean = false

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun inflateLayout(context: Context) {
        currentView = View.inflate(this.context, R.layout.custom_web_view, this)
        webView = currentView?.findViewById(R.id.webView)
        progressBar = currentView?.findViewById(R.id.webView_loader)

        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.databaseEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.webViewClient = WebViewClientCustom(progressBar)
        // A fully transparent background lets whatever lies behind this view show through until
        // the page paints.
        webView?.setBackgroundColor(0x00000000)
    }

    override fun initialize(divaEngine: DivaEngine) {
        this.pushService = divaEngine.pushService
        this.stringResolverService = divaEngine.stringResolverService
        this.menuService = divaEngine.menuService
    }

    override fun dispose() {
        dataOverlayStopPolling()
        this.pushService = null
        this.stringResolverService = null
        this.menuService = null
        webView?.webChromeClient = null
        // A plain WebViewClient replaces the custom one, so the client built with the progress bar
        // is no longer attached to the WebView.
        webView?.webViewClient = WebViewClient()
        webView = null
    }

    /**
     * Only one track reference is kept, so a second call replaces it. Only the latest track is
     * later unsubscribed and removed.
     */
    fun dataOverlayStartPolling(trackId: String) {
        this.track = pushService?.overlayTrackAdd(trackId, isContestual)
        track?.dataChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<String?> {
            override fun onCompleted(s: String?) {
                if (s != null) {
                    var url = s
                    url += if (url.contains("?")) "&" else "?"
                    // The contextual case passes "P.currentTemplate" and "mobileContextual" as
                    // extra arguments to resolve. The other case resolves the template string
                    // alone.
                    url += if(this@CustomWebView.isContestual) {
                        stringResolverService?.resolve("templateName={P.currentTemplate}", "P.currentTemplate", "mobileContextual")
                    }
                    else {
                        stringResolverService?.resolve("templateName={P.currentTemplate}")
                    }
                    Logger.debug("Loading url $url")
                    webView?.loadUrl(url)
                }
            }
        })
    }

    /**
     * When no track is held, every step here does nothing, which is why dispose can call this
     * without checking first.
     */
    fun dataOverlayStopPolling() {
        track?.dataChange?.removeSubscriptions(this)
        track?.let { pushService?.overlayTrackRemove(it) }
        track = null
    }

}
