// Stand-in for the Bitmovin player view (not served): a plain FrameLayout that holds the player; it draws no video.
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Player

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var player: Player? = null

    fun onStart() {}

    fun onResume() {}

    fun onPause() {
        player?.pause()
    }

    fun onStop() {}

    fun onDestroy() {
        player?.destroy()
        player = null
    }
}
