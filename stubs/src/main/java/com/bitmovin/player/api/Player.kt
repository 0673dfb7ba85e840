// Stand-in for the Bitmovin player engine (not served): keeps the loaded source and the listeners; it decodes
// nothing. With autoplay it reports Play after load; pause() reports Paused.
package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source

class Player private constructor(val config: PlayerConfig) {

    private val listeners = mutableListOf<Pair<Class<out PlayerEvent>, (PlayerEvent) -> Unit>>()

    var source: Source? = null
        private set

    var isPlaying: Boolean = false
        private set

    val isLive: Boolean
        get() = source?.config?.isLive == true

    /** Offset from the live edge in seconds (0 = at the live edge). */
    var timeShift: Double = 0.0

    fun load(source: Source) {
        this.source = source
        if (config.playbackConfig.isAutoplayEnabled) play()
    }

    fun play() {
        if (source == null || isPlaying) return
        isPlaying = true
        emit(PlayerEvent.Play())
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        emit(PlayerEvent.Paused())
    }

    fun destroy() {
        isPlaying = false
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
