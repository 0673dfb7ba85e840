/*
 * Starts the editor by launching another app for one of four actions: take a photo, record a
 * video, pick an image, or pick a video. The two capture actions first create a cache file and its
 * provider uri, pass it as EXTRA_OUTPUT, and keep it in pendingCaptureUri. That uri is saved in
 * the instance state, so it survives recreation while the other app is open. onActivityResult uses
 * the request code to send the resulting uri to the parent's showImage or showVideo.
 */
package com.galvimex.services.fotofan.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.galvimex.services.fotofan.FotoFanFiles
import com.galvimex.services.fotofan.R

/**
 * First screen of the editor: take a photo, record a video, or pick either from the gallery.
 */
class ModeSelectFragment : BackHandlingFragment() {

    /**
     * Uri the camera was asked to write into; it is set by capture and cleared after every result.
     */
    private var pendingCaptureUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.netco_fotofan_fragment_mode_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the pending uri when the fragment is recreated while the camera app still holds
        // the request.
        pendingCaptureUri = savedInstanceState?.getString(STATE_CAPTURE_URI)?.let(Uri::parse)
        view.findViewById<View>(R.id.takePhoto)!!.setOnClickListener { capture(MediaStore.ACTION_IMAGE_CAPTURE, "jpg", REQUEST_PHOTO) }
        view.findViewById<View>(R.id.recordVideo)!!.setOnClickListener { capture(MediaStore.ACTION_VIDEO_CAPTURE, "mp4", REQUEST_VIDEO) }
        view.findViewById<View>(R.id.pickImage)!!.setOnClickListener { pick("image/*", REQUEST_PICK_IMAGE) }
        view.findViewById<View>(R.id.pickVideo)!!.setOnClickListener { pick("video/*", REQUEST_PICK_VIDEO) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when a capture is pending.
        pendingCaptureUri?.let { outState.putString(STATE_CAPTURE_URI, it.toString()) }
    }

    private fun capture(action: String, extension: String, requestCode: Int) {
        val context = context ?: return
        // The output file exists before the camera starts; write permission on its uri is granted
        // through the intent flags.
        val uri = FotoFanFiles.uriForFile(context, FotoFanFiles.newFile(context, extension))
        pendingCaptureUri = uri
        val intent = Intent(action)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // start catches ActivityNotFoundException, so a device with no matching app shows a toast
        // instead of crashing.
        start(intent, requestCode)
    }

    private fun pick(type: String, requestCode: Int) {
        start(Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE), requestCode)
    }

    private fun start(intent: Intent, requestCode: Int) {
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.netco_fotofan_no_app, Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing, and the pending uri is kept.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val parent = fotoFanParent ?: return
        when (requestCode) {
            // A photo result relies only on the uri passed as EXTRA_OUTPUT; any data in the result
            // intent is not used.
            REQUEST_PHOTO -> pendingCaptureUri?.let(parent::showImage)
            // Some camera apps ignore EXTRA_OUTPUT and return their own uri.
            REQUEST_VIDEO -> (data?.data ?: pendingCaptureUri)?.let(parent::showVideo)
            REQUEST_PICK_IMAGE -> data?.data?.let(parent::showImage)
            REQUEST_PICK_VIDEO -> data?.data?.let(parent::showVideo)
        }
        // Cleared after any successful result, including unknown request codes and the case where
        // no uri was delivered.
        pendingCaptureUri = null
    }

    companion object {
        private const val STATE_CAPTURE_URI = "com.galvimex.services.STATE_CAPTURE_URI"
        private const val REQUEST_PHOTO = 101
        private const val REQUEST_VIDEO = 102
        private const val REQUEST_PICK_IMAGE = 103
        private const val REQUEST_PICK_VIDEO = 104
    }
}
