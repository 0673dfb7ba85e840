/*
 * Shows the trimming view for the video uri in the arguments and acts as its trim listener.
 * prepareTrim returns a deferred Single that writes the chosen range into a new mp4 file.
 * onTrimmed passes that file's uri to the parent for the result screen.
 */
package com.galvimex.services.fotofan.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvimex.services.fotofan.FotoFanFiles
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.VideoTrimmer
import com.galvimex.services.fotofan.view.trimming.FotoFanTrimmingView
import io.reactivex.Single

/**
 * Trims the captured or picked video; the trimmed clip goes on to VideoResultFragment.
 */
class VideoFragment : BackHandlingFragment(), FotoFanTrimmingView.OnTrimListener {

    private var trimmingView: FotoFanTrimmingView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.netco_fotofan_fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trimmingView = view.findViewById<FotoFanTrimmingView>(R.id.fotoFanTrimming)!!.also {
            it.onTrimListener = this
            // A missing argument leaves videoUri null.
            it.videoUri = arguments?.getString(EXTRA_VIDEO_URI)?.let(Uri::parse)
        }
    }

    override fun prepareTrim(start: Int, end: Int): Single<Uri> {
        // Uses the application context, so the deferred work does not hold the fragment's
        // activity.
        val context = requireContext().applicationContext
        val source = arguments?.getString(EXTRA_VIDEO_URI)?.let(Uri::parse)
        // Nothing runs until the Single is subscribed. The !! on source throws inside the
        // callable, and the Single then reports it as an error.
        return Single.fromCallable {
            val output = FotoFanFiles.newFile(context, "mp4")
            VideoTrimmer.trim(context, source!!, start, end, output)
            Uri.fromFile(output)
        }
    }

    override fun onTrimmed(uri: Uri) {
        fotoFanParent?.showVideoResult(uri)
    }

    override fun onPause() {
        super.onPause()
        trimmingView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so onPause does not reach a destroyed trimming view.
        trimmingView = null
    }

    companion object {
        const val EXTRA_VIDEO_URI = "com.galvimex.services.EXTRA_VIDEO_URI"
    }
}
