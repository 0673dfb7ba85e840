// Stand-in for the Bitmovin player engine (not served): keeps the loaded source and the listeners; it decodes
// nothing. It reads an HLS source's playlist to tell a live stream (no end tag) from a finished one. With autoplay
// it reports Play after load, then the playing time each second; pause() reports Paused.
package com.bitmovin.player.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import java.net.URL

class Player private constructor(val config: PlayerConfig) {

    private val listeners = mutableListOf<Pair<Class<out PlayerEvent>, (PlayerEvent) -> Unit>>()

    var source: Source? = null
        private set

    var isPlaying: Boolean = false
        private set

    private var playlistLive = false

    val isLive: Boolean
        get() = source?.config?.isLive == true || playlistLive

    /** Seconds played. */
    var currentTime: Double = 0.0
        private set

    private val main = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            currentTime += 1
            emit(PlayerEvent.TimeChanged(currentTime))
            main.postDelayed(this, 1000)
        }
    }

    /** Offset from the live edge in seconds (0 = at the live edge). */
    var timeShift: Double = 0.0

    fun load(source: Source) {
        this.source = source
        playlistLive = false
        if (source.config.url.substringBefore('?').endsWith(".m3u8")) {
            Thread {
                val playlist = runCatching { URL(source.config.url).readText() }.getOrNull()
                main.post { if (this.source === source) playlistLive = playlist != null && "#EXT-X-ENDLIST" !in playlist }
            }.start()
        }
        if (config.playbackConfig.isAutoplayEnabled) play()
    }

    fun play() {
        if (source == null || isPlaying) return
        isPlaying = true
        emit(PlayerEvent.Play())
        main.postDelayed(tick, 1000)
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        main.removeCallbacks(tick)
        emit(PlayerEvent.Paused())
    }

    fun destroy() {
        isPlaying = false
        main.removeCallbacks(tick)
        listeners.clear()
        source = null
    }

    fun <E : PlayerEvent> on(eventClass: Class<E>, action: (E) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        listeners.add(eventClass to (action as (PlayerEvent) -> Unit))
    }

    inline fun <reified E : PlayerEvent> on(noinline action: (E) -> Unit) = on(E::class.java, action)

    private fun emit(event: PlayerEvent) {
        listeners.filter { it.first.isInstance(event) }.forEach { it.second(event) }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, config: PlayerConfig = PlayerConfig()): Player = Player(config)
    }
}
