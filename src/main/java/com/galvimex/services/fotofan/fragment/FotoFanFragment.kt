/*
 * Hosts a camera flow as a container fragment that swaps child screens into fragmentContainer and
 * keeps them behind camera and storage permissions. The mode given to newInstance is stored as an
 * ordinal and copied into each child's arguments. Children call back through
 * FotoFanParentInterface to open the next screen, pop themselves, or hand a final URI upward. The
 * host forwards back presses to onBackPressed, which lets the current child act first.
 */
package com.galvimex.services.fotofan.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import com.galvimex.services.commons.extentions.hasPermission
import com.galvimex.services.fotofan.R

@SuppressWarnings("TooManyFunctions")
class FotoFanFragment : Fragment(), FotoFanParentInterface {

    /**
     * Child 0 is the content view and child 1 the permission-denied view; set in onViewCreated.
     */
    private var contentFlipper: ViewFlipper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.netco_fotofan_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentFlipper = view.findViewById(R.id.contentContainer)!!
        view.findViewById<View>(R.id.requestPermissionButton)!!.setOnClickListener { onPermissionButtonClicked() }
        // Only on first creation, since after recreation the child fragment manager restores the
        // current child itself.
        if (savedInstanceState == null) {
            showChildFragment(ModeSelectFragment::class.java)
        }
        // Runs on every view creation, so returning without permissions asks again; the answer
        // arrives in onRequestPermissionsResult.
        if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestCameraPermissions()
        }
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.coordinator)!!, InsetsDispatchListener)
    }

    /**
     * Hands the coordinator's insets straight to the child container so the shown child can apply
     * them.
     */
    private object InsetsDispatchListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            return ViewCompat.dispatchApplyWindowInsets(view.findViewById(R.id.fragmentContainer)!!, insets)
        }
    }

    /**
     * Does nothing if a fragment of exactly class c is already shown. Only animated changes go on
     * the back stack, so the first screen can never be popped.
     */
    private fun <T : Fragment> showChildFragment(c: Class<T>, bundle: Bundle? = null, anim: Boolean = false) {
        val currentFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (currentFragment == null || currentFragment.javaClass != c) {
            val fragment = c.newInstance()
            with(bundle ?: Bundle()) {
                // Needs this fragment's own arguments from newInstance, or the !! throws; the mode
                // overwrites any EXTRA_FOTOFAN_MODE already in the passed bundle.
                putInt("EXTRA_FOTOFAN_MODE", arguments!!.getInt("FOTOFAN_EXTRA_MODE"))
                fragment.arguments = this
            }
            with(childFragmentManager.beginTransaction()) {
                if (anim) {
                    setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
                replace(R.id.fragmentContainer, fragment)
                if (anim) {
                    addToBackStack(null)
                }
                commit()
            }
        }
    }

    override fun popChildFragment() {
        childFragmentManager.popBackStack()
    }

    /**
     * True means the press was consumed; false leaves it to the host.
     */
    fun onBackPressed(): Boolean {
        var result = false
        val childFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (childFragment is BackHandlingFragment) {
            result = childFragment.handleBackPressed()
        }
        if (!result) {
            // Example: mode select, then video (stack 1), then video result (stack 2); one back
            // pops both entries and returns to mode select.
            if (childFragmentManager.findFragmentById(R.id.fragmentContainer) is VideoResultFragment) {
                // video result: pop the whole back stack
                childFragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                result = true
            } else if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                result = true
            } else {
                result = false
            }
        }
        return result
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS) {
            // An empty result array, as from an interrupted request, shows the denial screen.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                showContent()
            } else {
                showPermissionDenied()
            }
        }
    }

    /**
     * Check or ask permissions for camera ad storage
     */

    private fun hasPermissions(vararg permissions: String): Boolean {
        // With no context, as when detached, every permission counts as missing.
        return permissions.all { context?.hasPermission(it) ?: false }
    }

    private fun onPermissionButtonClicked() {
        requestCameraPermissions()
    }

    private fun showContent() {
        contentFlipper?.displayedChild = 0
    }

    private fun showPermissionDenied() {
        contentFlipper?.displayedChild = 1
    }

    private fun requestCameraPermissions() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_CAMERA_PERMISSIONS)
    }

    /**
     * Receives the string form of a URI from showImage, stored under the image path key.
     */
    private fun openImageFragment(imageFilePath: String) {
        val args = Bundle()
        args.putString("com.galvimex.services.EXTRA_IMAGE_PATH", imageFilePath)
        showChildFragment(ImageResultFragment::class.java, args, true)
    }

    private fun openVideoFragment(videoFilePath: String?) {
        val args = Bundle()
        args.putString("com.galvimex.services.EXTRA_VIDEO_URI", videoFilePath)
        showChildFragment(VideoFragment::class.java, args, true)
    }

    private fun openVideoResultFragment(videoFilePath: String?) {
        val args = Bundle()
        args.putString("com.galvimex.services.EXTRA_VIDEO_URI", videoFilePath)
        showChildFragment(VideoResultFragment::class.java, args, true)
    }

    override fun showImage(uri: Uri) {
        openImageFragment(uri.toString())
    }

    override fun showVideo(uri: Uri) {
        openVideoFragment(uri.toString())
    }

    override fun showVideoResult(uri: Uri) {
        openVideoResultFragment(uri.toString())
    }

    /**
     * A parent fragment wins over the activity; if neither implements the listener, the URI is
     * dropped without error.
     */
    override fun onResult(uri: Uri) {
        val listener = (parentFragment as? FotoFanOnResultListener)
                ?: (activity as? FotoFanOnResultListener)
        listener?.onResult(uri)
    }

    companion object {

        private const val REQUEST_CODE_CAMERA_PERMISSIONS = 1234

        /**
         * Only the ordinal is stored, so reordering FotoFanMode changes what saved arguments mean.
         */
        fun newInstance(mode: FotoFanMode): FotoFanFragment {
            val fragment = FotoFanFragment()
            val args = Bundle()
            args.putInt("FOTOFAN_EXTRA_MODE", mode.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
