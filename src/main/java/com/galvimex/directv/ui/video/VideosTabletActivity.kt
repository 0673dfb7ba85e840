/*
 * Shows the videos section on tablets as a drawer screen whose layout holds a grid of clips.
 * onCreate places a VideoListFragment for the clips page into clipsContainer, and onResume reports
 * the screen to Firebase Analytics as "videos". The menu id, inner layout and alarm view are
 * supplied through overridden BaseDrawerActivity properties.
 */
package com.galvimex.directv.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.ui.video.VideosActivity.VideoPage
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.view.ott.OttAlarmView

class VideosTabletActivity : BaseDrawerActivity() {

    private val categories = listOf(
        VideoPage.PAGE_REPLAYS,
        VideoPage.PAGE_CLIPS,
        VideoPage.PAGE_PROGRAMS
    )

    override val currentMenuId: Int = R.id.menu_videos

    override val insideLayoutResId: Int = R.layout.activity_videos_tablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Index 1 of categories is PAGE_CLIPS, so the page, category and screen name all refer to
        // clips. The transaction is not guarded by savedInstanceState, so it also runs when the
        // activity is recreated.
        supportFragmentManager.beginTransaction().replace(
            R.id.clipsContainer,

            VideoListFragment.newInstance(
                videoPage = categories[1],
                category = categories[1].category,
                mode = VideoListMode.GRID,
                screenName = getVideoScreenName(VideoPage.PAGE_CLIPS)
            )
        ).commit()
    }

    /**
     * The view is looked up on every read, so this is null if the current layout has no view with
     * that id.
     */
    override val ottAlarmView: OttAlarmView? get() = findViewById(R.id.ott_alarm_view)

    override fun onResume() {
        super.onResume()

        FirebaseAnalyticsUtils.trackScreen(this, "videos")
    }

    /**
     * Joins "videos", DASH and the enum constant's name, so PAGE_CLIPS gives "videos-PAGE_CLIPS".
     */
    private fun getVideoScreenName(page: VideoPage): String {
        return "videos$DASH${page.name}"
    }

    companion object {

        private const val DASH = "-"

        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, VideosTabletActivity::class.java)
        }
    }
}
