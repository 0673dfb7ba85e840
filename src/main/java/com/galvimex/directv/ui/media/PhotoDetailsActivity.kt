/*
 * Shows the pictures passed in the launch intent as a full-screen swipeable pager with a "n /
 * total" toolbar title. onCreate reads the starting index and picture list, restores the page and
 * the controls state from a saved bundle, and builds the pager. The page listener keeps
 * currentPosition and the title in step. On exit, finishAfterTransition flags the return and
 * reports both positions to the caller, and the shared-element callback then remaps the animated
 * image to whichever picture is on screen.
 */
package com.galvimex.directv.ui.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseStatePagerAdapter
import com.galvimex.directv.databinding.ActivityPhotoDetailsBinding
import com.galvimex.directv.model.media.Picture

class PhotoDetailsActivity : BaseActivity() {

    /**
     * Saved in onSaveInstanceState and restored in onCreate; setControlsVisibility keeps it and
     * the UI in step.
     */
    var isControlsVisible = true
    private var currentPosition: Int = 0
    private lateinit var binding: ActivityPhotoDetailsBinding
    private lateinit var adapter: DetailsPagerAdapter
    private var startingPosition: Int = 0
    /**
     * Set only in finishAfterTransition, so the callback remaps elements on the exit transition
     * and leaves the entry alone.
     */
    private var isReturning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        updateDecorFlags()
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeToolbar.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.close)
        binding.includeToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Holds back the enter transition until it is resumed; the callback registered next maps
        // the shared elements when transitions run.
        supportPostponeEnterTransition()
        setEnterSharedElementCallback(callback)

        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The title is one-based: selecting position 2 in a 5-picture adapter shows "3 /
                // 5".
                binding.includeToolbar.toolbarTitle.text = "${position + 1} / ${binding.pager.adapter?.count}"
                currentPosition = position
            }
        })

        startingPosition = intent.getIntExtra(EXTRA_STARTING_POSITION, 0)
        // A saved bundle wins over the intent, so after recreation the pager stays on the page the
        // user had reached.
        currentPosition = savedInstanceState?.getInt(EXTRA_CURRENT_POSITION) ?: startingPosition
        val imagesData = intent.getParcelableArrayListExtra<Picture>(EXTRA_DATA) ?: emptyList()

        // The adapter gets startingPosition, not currentPosition, so only the page that was first
        // opened is marked as the transition target.
        adapter = DetailsPagerAdapter(imagesData, startingPosition, supportFragmentManager)
        binding.pager.adapter = adapter
        binding.pager.currentItem = currentPosition
        binding.includeToolbar.toolbarTitle.text = "${binding.pager.currentItem + 1} / ${binding.pager.adapter?.count}"
        // setControlsVisibility must run after the adapter is assigned, because it reads adapter.
        isControlsVisible = savedInstanceState?.getBoolean(BUNDLE_CONTROLS_STATE) ?: true
        setControlsVisibility(isControlsVisible)
    }

    private fun updateDecorFlags() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_CURRENT_POSITION, currentPosition)
        outState.putBoolean(BUNDLE_CONTROLS_STATE, isControlsVisible)
    }

    override fun finishAfterTransition() {
        // The result is set only when transitions are available. It carries both positions, so the
        // caller can tell which picture is now showing.
        if (isTransitionsAvailable()) {
            isReturning = true
            val data = Intent()
            data.putExtra(EXTRA_STARTING_POSITION, intent.getIntExtra(EXTRA_STARTING_POSITION, 0))
            data.putExtra(EXTRA_CURRENT_POSITION, binding.pager.currentItem)
            setResult(Activity.RESULT_OK, data)
        }
        super.finishAfterTransition()
    }

    fun setControlsVisibility(visible: Boolean) {
        isControlsVisible = visible

        val alpha = if (isControlsVisible) 1f else 0f
        binding.includeToolbar.toolbar.animate().alpha(alpha).start()

        // The safe cast skips entries whose reference no longer yields a PhotoDetailsFragment.
        adapter.pageReferenceMap.forEach { entry ->
            (entry.value.get() as? PhotoDetailsFragment)?.setFabVisibility(isControlsVisible)
        }
    }

    private val callback: SharedElementCallback = object : SharedElementCallback() {
        // When returning from another page than the starting one, remap the shared element to the current picture
        override fun onMapSharedElements(
            names: MutableList<String>,
            sharedElements: MutableMap<String, View>
        ) {
            if (isReturning) {
                // On return, the image on the current page, not the starting one, is the shared
                // element candidate.
                val sharedElement: ImageView? = (adapter.getFragment(binding.pager.currentItem) as PhotoDetailsFragment).getTargetImageView()
                if(sharedElement == null) {
                    // With no image on the current page, both collections are emptied, so no
                    // shared element is animated.
                    names.clear()
                    sharedElements.clear()
                }
                else {
                    // Exiting on the opened page keeps the default mapping. Otherwise the mapping
                    // is replaced by the current image under its own transition name: opened at 1
                    // and exited at 4, page 4's image is animated.
                    if (intent.getIntExtra(EXTRA_STARTING_POSITION, 0) != binding.pager.currentItem) {
                        names.clear()
                        names.add(ViewCompat.getTransitionName(sharedElement) ?: "")
                        sharedElements.clear()
                        sharedElements.put(ViewCompat.getTransitionName(sharedElement) ?: "", sharedElement)
                    }
                }
            }
        }
    }

    class DetailsPagerAdapter(private val items: List<Picture>, private val startPosition: Int, fm: FragmentManager) : BaseStatePagerAdapter(fm) {

        /**
         * Each page gets a transition name derived from its position and a flag that is true only
         * for the page at startPosition.
         */
        override fun getItem(position: Int): PhotoDetailsFragment {
            return PhotoDetailsFragment.newInstance(
                BaseActivity.getTransitionName(position),
                startPosition == position,
                position,
                items[position].src)
        }

        override fun getCount() = items.size

    }

    override fun onResume() {
        super.onResume()
        // The immersive flags are set again on every resume, so the full-screen layout is in force
        // whenever the activity comes back to the front.
        updateDecorFlags()
    }

    companion object {

        const val EXTRA_CURRENT_POSITION = "extra_current_position"
        const val EXTRA_STARTING_POSITION = "extra_starting_position"
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_ALBUM_TITLE = "extra_album_title"
        const val BUNDLE_CONTROLS_STATE = "bundle_controls_state"

        /**
         * Packs the extras that onCreate reads back; position defaults to the first picture.
         */
        fun getLaunchIntent(
            context: Context,
            position: Int = 0,
            pictures: ArrayList<Picture>,
            albumTitle: String = ""
        ): Intent =
            Intent(context, PhotoDetailsActivity::class.java)
                .putExtra(EXTRA_STARTING_POSITION, position)
                .putExtra(EXTRA_DATA, pictures)
                .putExtra(EXTRA_ALBUM_TITLE, albumTitle)

    }

}
