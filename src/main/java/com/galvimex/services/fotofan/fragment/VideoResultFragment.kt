/*
 * Plays the clip whose uri is in the arguments, using a VideoPlayer on a TextureView. The player's
 * callbacks switch the play button icon and, once prepared, fit the texture to the video's aspect
 * ratio. Share and save work from the same uri; file uris from the trimmer are turned into
 * provider uris or used as files. The player is paused in onPause and released with the view.
 */
package com.galvimex.services.fotofan.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.galvimex.services.fotofan.FotoFanFiles
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.ViewHelper
import com.galvimex.services.fotofan.view.VideoPlayer
import java.io.File

/**
 * Plays the final clip; it can be shared or saved to the gallery.
 */
class VideoResultFragment : BackHandlingFragment() {

    /**
     * Created in onViewCreated and released in onDestroyView, so it lives only as long as the
     * view.
     */
    private var player: VideoPlayer? = null
    private var videoUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.netco_fotofan_fragment_video_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the same key that VideoFragment defines for its own argument.
        videoUri = arguments?.getString(VideoFragment.EXTRA_VIDEO_URI)?.let(Uri::parse)
        val textureView = view.findViewById<TextureView>(R.id.textureView)!!
        val playButton = view.findViewById<ImageView>(R.id.play)!!
        val videoPlayer = VideoPlayer(MediaPlayer(), textureView)
        player = videoPlayer
        videoPlayer.setPlayerCallbacks(object : VideoPlayer.PlayerCallbacks() {
            override fun onPrepared() {
                // The video's size is read only after preparation. For example, a 1920 × 1080 clip
                // in a 1080 × 1920 view is scaled to 1080 × 607 and centred.
                ViewHelper.adjustAspectRatio(textureView, Pair(videoPlayer.videoWidth, videoPlayer.videoHeight))
                playButton.setImageResource(R.drawable.netco_fotofan_ic_play)
            }

            override fun onStart() {
                playButton.setImageResource(R.drawable.netco_fotofan_ic_pause)
            }

            override fun onPause() {
                playButton.setImageResource(R.drawable.netco_fotofan_ic_play)
            }

            override fun onFinish() {
                playButton.setImageResource(R.drawable.netco_fotofan_ic_play)
            }
        })
        playButton.setOnClickListener {
            // One button toggles between pause and start; the icon follows through the callbacks,
            // not here.
            if (videoPlayer.isPlaying) videoPlayer.pause() else videoPlayer.start()
        }
        view.findViewById<View>(R.id.share)!!.setOnClickListener { share() }
        view.findViewById<View>(R.id.saveToLocal)!!.setOnClickListener { saveToGallery() }
        // The uri is set before prepare, which depends on it.
        videoPlayer.setVideoUri(videoUri)
        videoPlayer.prepare()
    }

    /**
     * Results of the trimmer are plain files; those are shared through the file provider.
     */
    private fun shareableUri(): Uri? {
        val context = context ?: return null
        val uri = videoUri ?: return null
        // Non-file uris such as content uris are shared as they are.
        return if (uri.scheme == "file") FotoFanFiles.uriForFile(context, File(uri.path!!)) else uri
    }

    private fun share() {
        val uri = shareableUri() ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("video/mp4")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.netco_fotofan_share)))
        fotoFanParent?.onResult(uri)
    }

    private fun saveToGallery() {
        val context = context ?: return
        val uri = videoUri ?: return
        // Content uris are first copied into the cache, because saveToGallery takes a File; a
        // failed copy leads to the error toast.
        val file = if (uri.scheme == "file") File(uri.path!!) else FotoFanFiles.copyToCache(context, uri, "mp4")
        val saved = file?.let { FotoFanFiles.saveToGallery(context, it, "video/mp4") }
        Toast.makeText(context,
                       if (saved != null) R.string.netco_fotofan_saved else R.string.netco_fotofan_save_error,
                       Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        super.onPause()
        // Only pauses; the player is released in onDestroyView.
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before the reference is dropped, so the MediaPlayer does not outlive the view.
        player?.release()
        player = null
    }
}
