/*
 * Shows one picture full-screen inside a PhotoDetailsActivity host and loads it with Glide from
 * the URL argument. Tapping the picture flips the host's controls flag, and the share button opens
 * a chooser for the same URL. When the load succeeds or fails, the host's postponed enter
 * transition is resumed. The host must be a PhotoDetailsActivity, and the arguments must come from
 * newInstance. The binding is only valid from onCreateView until onDestroyView.
 */
package com.galvimex.directv.ui.media

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.FragmentPhotoDetailsBinding
import com.galvimex.directv.util.getShareIntent
import com.galvimex.directv.util.withArguments

class PhotoDetailsFragment : BaseFragment() {

    /**
     * Throws whenever it is read outside the onCreateView..onDestroyView window, because _binding
     * is null there.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    private var _binding: FragmentPhotoDetailsBinding? = null

    override val layoutResId: Int
        get() = R.layout.fragment_photo_details

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhotoDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The pending Glide load is cleared before the binding is dropped. Without this, a late
        // onResourceReady or onLoadFailed would read binding after it is null and throw.
        Glide.with(this).clear(binding.img)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val activity = context as PhotoDetailsActivity
        binding.scaleContainer.setOnClickListener {
            activity.setControlsVisibility(!activity.isControlsVisible)
        }
        // The button's starting state copies the host's current flag, so pages created later match
        // the controls already shown.
        setFabVisibility(activity.isControlsVisible)
        val url = arguments?.getString(EXTRA_PICTURE_URL)
        binding.fab.setOnClickListener {
            // The argument is read again at click time, and nothing happens when no URL was
            // passed.
            arguments?.getString(EXTRA_PICTURE_URL)?.let { url ->
                startActivity(Intent.createChooser(getShareIntent(url), getString(R.string.app_name)))
            }
        }
        // RESOURCE disk caching stores only the decoded resource, not the original download.
        Glide.with(activity)
            .load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(object : ViewTarget<ImageView, Drawable>(binding.img) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.img.setImageDrawable(resource)
                    binding.contentLoadingProgress.visibility = View.GONE
                    startPostponedTransitionIfAvailable()
                }

                // A failed load must also start the transition, or a postponed entry would never
                // run.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.contentLoadingProgress.visibility = View.GONE
                    startPostponedTransitionIfAvailable()
                }
            })
    }

    fun setFabVisibility(visible: Boolean) {
        if (visible) {
            binding.fab.show()
        } else {
            binding.fab.hide()
        }
    }

    private fun startPostponedTransitionIfAvailable() {
        // When the fragment is not attached or transitions are unavailable, no transition name is
        // set and nothing is started.
        if (!isAdded || !BaseActivity.isTransitionsAvailable()) {
            return
        }
        val view = binding.img
        // The name is applied only once the load has settled, so it is not set on the image
        // earlier.
        ViewCompat.setTransitionName(view, arguments?.getString(EXTRA_TRANSITION_NAME))
        // Without the flag, the name is still set, but the postponed transition is not started
        // from this method.
        if (arguments?.getBoolean(EXTRA_NEED_TRANSITION) == true) {
            view.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {

                    // The listener is one-shot: it removes itself and then starts the transition
                    // right before the next frame draws, once the new drawable is laid out.
                    // Returning true lets that frame draw.
                    override fun onPreDraw(): Boolean {
                        if (view.viewTreeObserver.isAlive) {
                            view.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        activity?.supportStartPostponedEnterTransition()
                        return true
                    }
                }
            )
        }
    }

    /**
     * Returns the image only while some part of it is visible, and null otherwise, including when
     * no window is attached.
     */
    fun getTargetImageView(): ImageView? {
        val decorView = activity?.window?.decorView
        return if (decorView.isViewInBounds(binding.img)) {
            binding.img
        } else {
            null
        }
    }

    private fun View?.isViewInBounds(view: View?): Boolean {
        val outRect = Rect()
        this?.getHitRect(outRect)
        // getLocalVisibleRect overwrites outRect, so the result is whether any part of view is
        // visible. A null view gives false.
        return view?.getLocalVisibleRect(outRect) ?: false
    }

    companion object {
        private const val EXTRA_TRANSITION_NAME = "extra_transition_name"
        private const val EXTRA_NEED_TRANSITION = "extra_need_transition"
        private const val EXTRA_POSITION = "extra_position"
        private const val EXTRA_PICTURE_URL = "extra_picture_url"

        /**
         * Packs the arguments under the keys that onViewCreated and
         * startPostponedTransitionIfAvailable read back.
         */
        fun newInstance(transitionName: String, needTransition: Boolean, position: Int, url: String): PhotoDetailsFragment =
                PhotoDetailsFragment().withArguments {
                    putString(EXTRA_TRANSITION_NAME, transitionName)
                    putBoolean(EXTRA_NEED_TRANSITION, needTransition)
                    putInt(EXTRA_POSITION, position)
                    putString(EXTRA_PICTURE_URL, url)
                }
    }
}
