/*
 * Shows one paginated list of videos for a category, fetched page by page from the directv API,
 * and laid out as a vertical list or a three-column grid. When a video is tapped, it either plays
 * or sends the viewer to a login path. The arguments bundle built by newInstance is the single
 * source for page, category, mode, league flag, sport item and analytics section, and the other
 * members read it back lazily or on each access. A tap goes from the adapter's click listener into
 * playVideo, which stores the video and then either plays it or routes to login. After a
 * successful login, onActivityResult replays the stored video.
 */
package com.galvimex.directv.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BasePaginationFragment
import com.galvimex.directv.base.adapter.BasePaginationBindingAdapter
import com.galvimex.directv.model.init.ad.ConfigAdItem
import com.galvimex.directv.model.init.login.LoginType
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.login.pages.LoginPagesActivity
import com.galvimex.directv.ui.login.pages.LoginPopupDialog
import com.galvimex.directv.ui.video.detail.BitmovinActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.VideoUtils
import com.galvimex.directv.util.getScreenWidth
import com.galvimex.directv.util.withArguments
import com.galvimex.kotlin.extensions.dpToPx
import io.reactivex.Single

class VideoListFragment : BasePaginationFragment<Any>() {

    companion object {
        /**
         * Request code that ties the login screen started in openLogin to the result checked in
         * onActivityResult.
         */
        private const val LOGIN_REQUEST = 166

        private const val PARAM_PAGE = "param_page"
        private const val PARAM_CATEGORY = "param_category"
        private const val PARAM_FOR_LEAGUE = "param_for_league"
        private const val PARAM_MODE = "param_mode"
        private const val PARAM_SECTION = "param_section"
        private const val PARAM_SPORT_ITEM = "param_sport_item"

        /**
         * Packs every parameter into the arguments bundle, and the getters below read the same
         * keys back. The screen name uses a literal key instead of one of the constants, so any
         * reader must use that exact string.
         */
        fun newInstance(
            videoPage: VideosActivity.VideoPage?,
            category: String?,
            isForLeague: Boolean = false,
            mode: VideoListMode,
            screenName: String,
            sportItem: SportItem? = null,
            analyticsSection: String? = null
        ): VideoListFragment =
            VideoListFragment().withArguments {
                putSerializable(PARAM_PAGE, videoPage)
                putString(PARAM_CATEGORY, category)
                putBoolean(PARAM_FOR_LEAGUE, isForLeague)
                putSerializable(PARAM_MODE, mode)
                putString("extra_screen_name", screenName)
                putParcelable(PARAM_SPORT_ITEM, sportItem)
                putString(PARAM_SECTION, analyticsSection)
            }
    }

    private var video: Video? = null
    /**
     * Defaults to false when there are no arguments, and it decides which API call getSingle
     * makes.
     */
    private val isForLeague: Boolean by lazy { arguments?.getBoolean(PARAM_FOR_LEAGUE) ?: false }
    /**
     * Requires arguments that hold a VideoListMode, because with no arguments or no mode the
     * non-null cast throws.
     */
    private val mode: VideoListMode by lazy { arguments?.getSerializable(PARAM_MODE) as VideoListMode }
    override val hasBannerAd: Boolean = true
    private val sectionName = "videos"
    /**
     * Read from arguments on every access. requireArguments throws when the fragment has no
     * arguments, while a missing value gives null.
     */
    val videoPage: VideosActivity.VideoPage?
        get() = requireArguments().getSerializable(PARAM_PAGE) as? VideosActivity.VideoPage

    /**
     * Exposes adapterImpl as the Any-typed adapter the base class expects, so both names resolve
     * to the one lazily created instance.
     */
    @Suppress("UNCHECKED_CAST")
    override val adapter: BasePaginationBindingAdapter<Any> get() = adapterImpl as BasePaginationBindingAdapter<Any>
    /**
     * The adapter reads section once, on first access, so it keeps whatever host activity was
     * present at that moment.
     */
    private val adapterImpl: VideoListAdapter by lazy {
        VideoListAdapter(this, section)
    }

    /**
     * Replays and programs map to EVENT, while clips and a null page map to VIDEO. In
     * checkVideoCanBePlayed, EVENT requires a USER login.
     */
    val type
        get() = when (videoPage) {
            VideosActivity.VideoPage.PAGE_REPLAYS -> BitmovinActivity.Type.EVENT
            VideosActivity.VideoPage.PAGE_CLIPS -> BitmovinActivity.Type.VIDEO
            VideosActivity.VideoPage.PAGE_PROGRAMS -> BitmovinActivity.Type.EVENT
            else -> BitmovinActivity.Type.VIDEO
        }

    private val category: String?
        get() = arguments?.getString(PARAM_CATEGORY)

    private val sportItem: SportItem?
        get() = arguments?.getParcelable<SportItem>(PARAM_SPORT_ITEM)

    /**
     * Falls back to "Videos" when no section was passed or there are no arguments.
     */
    private val analyticsSection: String
        get() = arguments?.getString(PARAM_SECTION) ?: "Videos"

    /**
     * Pages are numbered from 1, and getSingle fires its league start-loading event only for this
     * page.
     */
    override val startPage: Int = 1

    /**
     * A new manager is built on each read, and GRID uses a fixed three columns.
     */
    override val layoutManager: RecyclerView.LayoutManager get() = when (mode) {
        VideoListMode.LINEAR_VERTICAL -> LinearLayoutManager(context)
        VideoListMode.GRID -> GridLayoutManager(context, 3)
    }

    /**
     * Null when the global config has no appNexusGlobal entry.
     */
    override val adPlacement: ConfigAdItem? get() = DirectvApi.config.appNexusGlobal?.videos

    // Number of video items that fit side by side across the screen width
    private fun calculateGridSize(context: Context): Int {
        val screenWidth = context.getScreenWidth()
        val layout = LayoutInflater
            .from(context)
            .inflate(R.layout.list_item_video, paginationBinding.parent)
        // A spec of 0 means unspecified with size 0, so the view reports its natural width.
        layout.measure(0, 0)
        // For example, a 1080 px screen over a 320 px measured width gives 3.375, which truncates
        // to 3.
        return (screenWidth.toFloat() / layout.measuredWidth).toInt()
    }

    /**
     * Handles the choices from the popup that playVideo shows to logins that are neither OTT nor
     * GUEST. Login starts the login screen for a result, and register opens DirectvGo.
     */
    private val loginPopupListener = object : LoginPopupDialog.Listener {
        override fun onLoginClicked() {
            openLogin()
        }

        override fun onRegisterClicked() {
            LoginUtils.openDirectvGo(requireContext())
        }

    }

    /**
     * Picks the league or the general endpoint from isForLeague and asks for adapter.countPerPage
     * items of the given page. A null category becomes an empty string, and the unchecked cast
     * lets the base pagination treat the items as Any.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSingle(page: Int): Single<List<Any>> {
        // Only the first page logs the start-loading event, so loading more pages does not log it
        // again. Without a sportItem, nothing is logged.
        if (page == startPage) {
            sportItem?.let {
                FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(it, sectionName, activity)
            }
        }
        return if (isForLeague) {
            DirectvApi.directvApiManager.getVideosForLeague(category.orEmpty(), page, adapter.countPerPage) as Single<List<Any>>
        } else {
            DirectvApi.directvApiManager.getVideos(category.orEmpty(), page, adapter.countPerPage) as Single<List<Any>>
        }
    }

    /**
     * Keeps the base empty-state behaviour and adds a league no-data event when a sportItem was
     * passed.
     */
    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        sportItem?.let {
            FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(it, sectionName, activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dimenSpace = 10.dpToPx(view.context).toInt()
        // Only GRID mode gets the spacing decoration, using the 10 dp converted to pixels.
        if (mode == VideoListMode.GRID) {
            recyclerView.addItemDecoration(
                SpaceItemDecoration(0, 0, 0, 0, dimenSpace, 0, 0, 0)
            )
        }
        // Looks the item up by adapter position, and only Video items are played and tracked. Any
        // other item in the Any-typed list is ignored.
        adapterImpl.itemClickListener = { _, _, position ->
            val item = adapter.getItem(position)
            if (item is Video) {
                playVideo(item)
                // The click is tracked with the "bitmovin" label even when playVideo sent the
                // viewer to login instead of playing.
                FirebaseAnalyticsUtils.trackVideoClick(
                    item,
                    category,
                    sportItem,
                    activity,
                    analyticsSection,
                    "bitmovin"
                )
            }
        }
    }

    /**
     * Only a successful return from the login screen replays the stored video. playVideo checks
     * the login type again, so an EVENT video still routes to login if the login is not USER. The
     * field is cleared afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            playVideo(video)
            video = null
        }
    }

    /**
     * Stores the video first so onActivityResult can replay it after login. A null video only
     * clears that field.
     */
    private fun playVideo(video: Video?) {
        this.video = video
        video?.let {
            if (checkVideoCanBePlayed()) {
                VideoUtils.playVideo(requireContext(), it, type, videoPage, analyticsSection)
            } else {
                // The current login type chooses the path: OTT goes to DirectvGo, GUEST goes
                // straight to the login screen, and any other type sees the popup.
                when (LoginUtils.loginType) {
                    LoginType.OTT -> {
                        LoginUtils.openDirectvGo(requireContext())
                    }
                    LoginType.GUEST -> {
                        openLogin()
                    }
                    else -> {
                        LoginPopupDialog().show(childFragmentManager, loginPopupListener)
                    }
                }
            }
        }
    }

    /**
     * VIDEO-type pages play for anyone, and EVENT-type pages need a USER login. For example, a
     * guest who taps a replay fails this check and is sent to openLogin.
     */
    private fun checkVideoCanBePlayed(): Boolean {
        if (type == BitmovinActivity.Type.VIDEO) {
            return true
        }
        return LoginUtils.loginType == LoginType.USER
    }

    /**
     * Null inside HomeActivity and "videos" otherwise, which includes the case where no activity
     * is attached.
     */
    private val section: String?
        get() = if (activity is HomeActivity) {
            null
        } else {
            sectionName
        }

    /**
     * Started for a result with LOGIN_REQUEST so that onActivityResult can replay the stored
     * video.
     */
    private fun openLogin() {
        startActivityForResult(LoginPagesActivity.getLaunchIntent(requireContext()), LOGIN_REQUEST)
    }
}
