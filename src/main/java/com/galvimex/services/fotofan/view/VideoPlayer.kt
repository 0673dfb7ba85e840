/*
 * Couples a MediaPlayer to a TextureView's surface and guards every player call with internal
 * flags. prepare() only records the request. prepareIfReady() starts asynchronous preparation once
 * a uri and a Surface both exist, and the prepared listener flips the flags and notifies
 * callbacks. Surface loss, a uri change or a player error reset the player to idle, while
 * prepareRequested survives, so the next surface or uri retries on its own. After release(),
 * prepareIfReady() and reset() no longer touch the player.
 */
package com.galvimex.services.fotofan.view

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import android.view.TextureView

/**
 * MediaPlayer rendering into a TextureView. prepare() waits for both a uri and the texture; the
 * callbacks report the player's state changes.
 */
class VideoPlayer(private val mediaPlayer: MediaPlayer, private val textureView: TextureView) :
    TextureView.SurfaceTextureListener {

    open class PlayerCallbacks {
        open fun onPrepared() {}
        open fun onStart() {}
        open fun onFinish() {}
        open fun onPause() {}
        open fun onReset() {}
    }

    private var videoUri: Uri? = null
    private var surface: Surface? = null
    private var prepared = false
    private var preparing = false
    private var prepareRequested = false
    private var released = false
    private var callbacks: PlayerCallbacks? = null

    init {
        textureView.surfaceTextureListener = this
        // If the texture is already available, the surface is created right away instead of
        // waiting for the listener.
        textureView.surfaceTexture?.let { onSurfaceTextureAvailable(it, textureView.width, textureView.height) }
        mediaPlayer.setOnPreparedListener {
            preparing = false
            prepared = true
            callbacks?.onPrepared()
        }
        mediaPlayer.setOnCompletionListener {
            callbacks?.onFinish()
        }
        // Returning true marks the error as handled, so the completion listener is not called as
        // well; the player is reset and onReset is reported.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            resetPlayer()
            true
        }
    }

    val isPlaying: Boolean
        get() = prepared && mediaPlayer.isPlaying

    /**
     * In milliseconds; -1 until prepared.
     */
    val duration: Int
        get() = if (prepared) mediaPlayer.duration else -1

    /**
     * Like duration, -1 until prepared.
     */
    val currentPosition: Int
        get() = if (prepared) mediaPlayer.currentPosition else -1

    /**
     * 0 until prepared, both here and in videoHeight.
     */
    val videoWidth: Int
        get() = if (prepared) mediaPlayer.videoWidth else 0

    val videoHeight: Int
        get() = if (prepared) mediaPlayer.videoHeight else 0

    fun isPrepared(): Boolean = prepared

    fun setPlayerCallbacks(callbacks: PlayerCallbacks?) {
        this.callbacks = callbacks
    }

    /**
     * A new uri drops the current one; a pending prepare() then runs with the new uri.
     */
    fun setVideoUri(uri: Uri?) {
        // Setting the same uri again, including null twice, changes nothing and leaves any
        // preparation running.
        if (uri == videoUri) return
        if (prepared || preparing) {
            resetPlayer()
        }
        videoUri = uri
        // Retries only when prepare() was asked for; a bare uri change leaves the player idle.
        if (prepareRequested) {
            prepareIfReady()
        }
    }

    fun prepare() {
        prepareRequested = true
        prepareIfReady()
    }

    private fun prepareIfReady() {
        // Each missing piece returns quietly; the request stays pending in prepareRequested and is
        // retried from setVideoUri or onSurfaceTextureAvailable.
        val uri = videoUri ?: return
        val s = surface ?: return
        if (released || prepared || preparing) return
        try {
            mediaPlayer.setDataSource(textureView.context, uri)
            mediaPlayer.setSurface(s)
            // preparing is set before prepareAsync, so a second call in between cannot start
            // another preparation.
            preparing = true
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            resetPlayer()
        }
    }

    fun start() {
        if (!prepared) return
        mediaPlayer.start()
        callbacks?.onStart()
    }

    fun pause() {
        // A player that is not playing is left alone, so onPause fires only for a real pause.
        if (!prepared || !mediaPlayer.isPlaying) return
        mediaPlayer.pause()
        callbacks?.onPause()
    }

    fun seekTo(position: Int) {
        if (prepared) mediaPlayer.seekTo(position)
    }

    private fun resetPlayer() {
        prepared = false
        preparing = false
        mediaPlayer.reset()
        callbacks?.onReset()
    }

    fun reset() {
        // Unlike resetPlayer, this also forgets the uri and the pending request, so nothing
        // restarts on its own.
        prepareRequested = false
        videoUri = null
        if (!released) resetPlayer()
    }

    fun release() {
        if (released) return
        // The flags are cleared here without resetPlayer, so onReset is not reported on release.
        released = true
        prepared = false
        preparing = false
        mediaPlayer.release()
        surface?.release()
        surface = null
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(surfaceTexture)
        if (prepareRequested) prepareIfReady()
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        if (!released) {
            // The player is reset before the surface it renders into is released below.
            if (prepared || preparing) resetPlayer()
            // prepare() was asked for: redo it when the texture comes back.
        }
        surface?.release()
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
}
