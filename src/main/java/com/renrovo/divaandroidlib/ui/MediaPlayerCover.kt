/*
 * Shows a cover over the player only while the Chromecast connection state is connected. It first
 * displays the bitmap from uiService, then downloads a background image from a list of candidate
 * URLs, trying the next URL whenever a download yields no bitmap. initialize stores the engine
 * services, subscribes to connection changes and calls refresh. Each refresh rebuilds the URL list
 * and restarts the download chain. Download results for an older list are ignored by comparing
 * list identity.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

import java.io.IOException

import okhttp3.Response

class MediaPlayerCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    var uiService: UIService? = null
    var image: ImageView? = null
    var resolver: StringResolverService? = null
    var urls : MutableList<String>  = mutableListOf()

    var chromecast: ChromecastService? = null
    var videoDataService : VideoDataService? = null
    var settingsService : SettingsService? = null

    /**
     * Starts hidden until refresh sees a connected Chromecast.
     */
    init {
        this.visibility = View.GONE
    }

    override fun initialize(divaEngine: DivaEngine) {
        chromecast = divaEngine.chromecastService
        resolver = divaEngine.stringResolverService
        uiService = divaEngine.uiService
        videoDataService = divaEngine.videoDataService
        settingsService = divaEngine.settingsService

        chromecast?.connectionStateChange?.subscribeCompletionImmediate(this, object : EventSubscriberResultComplete<ChromecastConnectionState> {
            override fun onCompleted(state: ChromecastConnectionState) {
                refresh()
            }
        })
        refresh()
    }

    fun refresh() {
        // The child image view is looked up again on every refresh.
        image = findViewById(R.id.media_player_cover_image)

        val visibile = chromecast?.connectionState == ChromecastConnectionState.connected
        this.visibility = if (visibile) View.VISIBLE else View.GONE
        if (!visibile) return

        // refresh all data
        urls = if (!visibile) mutableListOf() else
            listOf( videoDataService?.videoData?.thumbnailUrl,
                    settingsService?.settingData?.settingsVideoCastModel?.castBackground)
            .filterNotNull()
            .toMutableList()

        downloadAndSetBackgroundImage()
    }

    fun downloadAndSetBackgroundImage() {
        // The uiService bitmap stays visible while downloads run, and also when every URL fails.
        image?.setImageBitmap(uiService?.mediaPlayerCoverBitmap)
        if (urls.size < 1) return

        // pending refers to the same list that removeAt shrinks, so a callback still matches until
        // refresh replaces urls. For example, with [thumb, bg], a failed thumb leaves [bg] to be
        // tried next. If bg also fails, the list is empty and the chain stops.
        val pending = urls
        // A null resolver or a null resolved URL ends the chain without trying the remaining URLs.
        val url = resolver?.resolve(urls.removeAt(0)) ?: return

        Http.getBitmap(url, object : Http.LambdaBitmapCb {
            override fun onResult(e: IOException?, response: Response?, bitmap: Bitmap?) {
                if (bitmap != null) {
                    // Results arrive on the Http callback, so view updates are posted to
                    // DivaHandlers.main.
                    DivaHandlers.main.post { if (pending === urls) image?.setImageBitmap(bitmap) }
                } else {
                    // try the next url
                    DivaHandlers.main.post { if (pending === urls) downloadAndSetBackgroundImage() }
                }
            }
        })
    }

    override fun dispose() {
        super.dispose()
        // Unsubscribing stops later connection changes from calling refresh on a disposed view.
        chromecast?.connectionStateChange?.removeSubscriptions(this)
        chromecast = null
        uiService = null
    }
}
