/*
 * Plays one video, channel or event with the Bitmovin player, identified by intent extras that the
 * companion's launch-intent builders write. onCreate asks for the video details asynchronously.
 * Only when they arrive on the main thread does it add ads to the shared PlayerConfig, create the
 * player and bind it to the view, build the analytics collector, load the HLS source and attach
 * the collector, so setupAd has to run before Player.create. When a match id extra is present and
 * the remote interactive config is enabled, player events show or hide the interactive overlay.
 * Lifecycle callbacks are forwarded to the player view, and handleFullscreen hides the toolbar
 * whenever the display is wider than it is tall.
 */
package com.galvimex.directv.ui.video.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.bitmovin.analytics.BitmovinAnalyticsConfig
import com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector
import com.bitmovin.analytics.data.CustomData
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.casting.BitmovinCastManager
import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.api.envivo.model.VideoDetails
import com.galvimex.directv.databinding.ActivityBitmovinBinding
import com.galvimex.directv.model.init.login.LoginType
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.util.doOnApplyWindowInsets
import com.galvimex.directv.util.normalize
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.setImmersiveMode
import com.galvimex.directv.util.toUriOrNull
import com.jalrelix.valorainteractivewidgets.domain.entity.MatchParameters
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.math.abs

class BitmovinActivity : AppCompatActivity() {

    /**
     * Which kind of content the id refers to; it is stored in the intent as its ordinal, so
     * reordering these constants changes what existing intents decode to.
     */
    enum class Type {
        VIDEO,
        CHANNEL,
        EVENT
    }

    /**
     * videoId, title and the custom user id are filled in only after the details load, just before
     * the collector is built from this config.
     */
    var bitmovinAnalyticsConfig: BitmovinAnalyticsConfig = BitmovinAnalyticsConfig(
        "YOUR_BITMOVIN_ANALYTICS_LICENSE_KEY"
    )

    private lateinit var binding: ActivityBitmovinBinding

    /**
     * Shared by setupAd and Player.create: advertising and playback settings are written here
     * before the player is created from it.
     */
    private val config = PlayerConfig()

    /**
     * Stays null until the details request succeeds; onDestroy detaches it only if it was created.
     */
    private var analyticsCollector: BitmovinPlayerCollector? = null

    /**
     * Subscription to the details request, disposed in onDestroy so neither callback runs on a
     * destroyed activity.
     */
    private var disposable: Disposable? = null

    /**
     * A missing extra yields an empty string rather than null.
     */
    private val videoId: String
        get() = intent.getStringExtra(EXTRA_VIDEO_ID) ?: ""

    /**
     * Decodes the ordinal written by the launch builders; when the extra is absent the default 0
     * maps to VIDEO.
     */
    private val eventType: Type
        get() = Type.values()[intent.getIntExtra(EXTRA_VIDEO_TYPE, 0)]

    /**
     * Null for intents from the deprecated builders, which never put EXTRA_ANALYTICS; a value of
     * another type also gives null through the safe cast.
     */
    private val analytics: VideoAnalyticsParams? get() = intent.getSerializableExtra(EXTRA_ANALYTICS) as? VideoAnalyticsParams

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the status bar; the toolbar container below pads itself by the
        // top inset so it is not covered.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        super.onCreate(savedInstanceState)

        binding = ActivityBitmovinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarContainer.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.toolbarContainer.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            windowInsets
        }

        // Must come after binding is assigned, because it changes the toolbar container.
        handleFullscreen()

        binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_left))
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The cast expects the CTA config handed back to be the DirectTvCtaConfig built in
        // setupValoraInteractive.
        binding.valoraPlayerContainer.onCtaClick = {
            val ctaConfig = it as DirectTvCtaConfig
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ctaConfig.url)))
        }

        BitmovinCastManager.getInstance().updateContext(this)

        config.playbackConfig = PlaybackConfig(
            isAutoplayEnabled = true
        )

        // On success everything is built in order; on any error a toast is shown and the activity
        // closes.
        disposable = DirectvApi.enVivoApiManager.getVideoDetails(videoId, eventType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ videoDetails ->
                setupAd(videoDetails)

                val player = Player.create(this, config)
                binding.bitmovinPlayerView.player = player

                bitmovinAnalyticsConfig.apply {
                    videoId = this@BitmovinActivity.videoId
                    title = videoDetails.displayTitle
                    LoginUtils.email?.let { setCustomUserId(it) }
                }
                analyticsCollector = BitmovinPlayerCollector(bitmovinAnalyticsConfig, applicationContext)

                val sourceConfig = SourceConfig(
                    url = videoDetails.streamUrl ?: "",
                    type = SourceType.Hls,
                    title = videoDetails.displayTitle,
                    posterSource = videoDetails.imageUrl
                )
                val videoSource = Source.create(sourceConfig)

                player.load(videoSource)
                setupValoraInteractive(player)

                // LIVE streaming type yields the LIVE label whatever the section is; otherwise it
                // is the section label, or null if analytics or its section is missing.
                val streamType =
                    if (analytics?.streamingType == VideoAnalyticsParams.StreamingType.LIVE) VideoAnalyticsParams.StreamingType.LIVE.analytics
                    else analytics?.section?.analytics
                analyticsCollector?.attachPlayer(player)
                // Custom data is a fixed string, the stream label computed above, the title and
                // the sport name.
                analyticsCollector?.setCustomData(CustomData("7.0.21", streamType, videoDetails.displayTitle, analytics?.sportName))
            }, {
                Toast.makeText(this, R.string.login_error_login_failed, Toast.LENGTH_SHORT).show()
                finish()
            })
    }

    private fun setupValoraInteractive(player: Player) {
        // Returns early, registering no listeners, unless the remote config exists with enabled
        // set and the intent carries a match id.
        val valoraConfig = DirectvApi.config.valoraConfig?.takeIf { it.enabled } ?: return
        val matchId = intent.getStringExtra(EXTRA_MATCH_ID) ?: return
        val userId = AccountUtils.getUserLogin(this) ?: "directtv_user"
        player.apply {
            // Visibility is re-evaluated on every time tick, pause, play and seek, so the overlay
            // follows the distance from the live edge.
            on<PlayerEvent.TimeChanged> { updateValoraEventsVisibility() }
            on<PlayerEvent.Paused> { updateValoraEventsVisibility() }
            on<PlayerEvent.Play> { updateValoraEventsVisibility() }
            on<PlayerEvent.Seeked> { updateValoraEventsVisibility() }
        }
        val builder = MatchParameters.Builder()
            .setMatchIdentifier(matchId)
            .setUserId(userId)
            .setVisibleItemTimeOut(valoraConfig.visibleItemsTimeout)
            .setEventDelay(valoraConfig.eventsDelay)
        // A CTA is attached only when one is configured and not empty; otherwise the parameters
        // carry none.
        valoraConfig.ctaConfig?.takeIf { !it.isEmpty }?.let {
            builder.setCtaConfiguration(
                DirectTvCtaConfig(
                    imageUrl = it.image,
                    text = it.text,
                    url = it.url
                )
            )
        }
        binding.valoraPlayerContainer.matchParams = builder.build()
    }

    /**
     * Example: a live stream playing with a time shift of -3 shows events; a shift of -5 or more,
     * a paused player, or any non-live source hides them.
     */
    private fun updateValoraEventsVisibility() {
        val player = binding.bitmovinPlayerView.player
        if (player?.isLive == true) {
            // Interactive events are only shown while playing close to the live edge
            if (abs(player.timeShift) < 5 && player.isPlaying) {
                binding.valoraPlayerContainer.showEvents()
            } else {
                binding.valoraPlayerContainer.hideEvents()
            }
        } else {
            binding.valoraPlayerContainer.hideEvents()
        }
    }

    /**
     * Each of the three configured VAST URLs becomes an ad item only if buildVastUrl can parse it;
     * the positions are pre-roll, 10% into the content and post-roll.
     */
    private fun setupAd(videoDetails: VideoDetails) {
        val items = ArrayList<AdItem>()
        buildVastUrl(PreferenceUtils.getInitConfig()?.prerollVastUrl, videoDetails)?.let { vastUrl ->
            items.add(AdItem("pre", AdSource(AdSourceType.Ima, vastUrl)))
        }
        buildVastUrl(PreferenceUtils.getInitConfig()?.midRollVastUrl, videoDetails)?.let { vastUrl ->
            items.add(AdItem("10%", AdSource(AdSourceType.Ima, vastUrl)))
        }
        buildVastUrl(PreferenceUtils.getInitConfig()?.postRollVastUrl, videoDetails)?.let { vastUrl ->
            items.add(AdItem("post", AdSource(AdSourceType.Ima, vastUrl)))
        }
        // With no usable URL, the advertising config is left untouched.
        if (items.isNotEmpty())
            config.advertisingConfig = AdvertisingConfig(*items.toTypedArray())
    }

    /**
     * Returns null when the URL is null or does not parse, which setupAd treats as no ad;
     * otherwise it appends targeting keys to the URL's existing query.
     */
    private fun buildVastUrl(vastUrl: String?, videoDetails: VideoDetails): String? {
        val uriBuilder = vastUrl.toUriOrNull()?.buildUpon() ?: return null
        uriBuilder.appendQueryParameter("kw_assetID", videoId)
        videoDetails.displayTitle?.let { uriBuilder.appendQueryParameter("kw_videoTitle", it.normalize()) }
        // This when is used as a value with no else branch, so it covers every LoginType and a new
        // login type will not compile until it is mapped here.
        val clientType = when (LoginUtils.loginType) {
            LoginType.GUEST -> "no_client"
            LoginType.USER -> "dth_user"
            LoginType.SOCIAL -> "social_user"
            LoginType.OTT -> "ott_user"
        }
        uriBuilder.appendQueryParameter("kw_clientType", clientType)
        uriBuilder.appendQueryParameter("isClient", LoginUtils.isLoggedIn.toString())
        // These keys are added only when the intent carries analytics; country is gated on that
        // too, although it comes from login state.
        analytics?.let { storeAnalytics ->
            storeAnalytics.section?.analytics?.let { uriBuilder.appendQueryParameter("kw_videoContentType", it) }
            storeAnalytics.streamingType?.analytics?.let { uriBuilder.appendQueryParameter("kw_streamingtype", it) }
            storeAnalytics.sportName?.let { uriBuilder.appendQueryParameter("kw_sport", it.normalize()) }
            storeAnalytics.competitionName?.let { uriBuilder.appendQueryParameter("kw_competition", it.normalize()) }
            LoginUtils.country?.let { uriBuilder.appendQueryParameter("kw_country", it) }
            storeAnalytics.menuSection?.let { uriBuilder.appendQueryParameter("kw_section", it) }
        }
        return uriBuilder.build().toString()
    }

    /**
     * A display wider than it is tall counts as fullscreen: 1920x1080 hides the toolbar and turns
     * on immersive mode, while 1080x1920 shows the toolbar.
     */
    private fun handleFullscreen() {
        val isFullscreen = resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels
        binding.toolbarContainer.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        setImmersiveMode(isFullscreen)
    }

    /**
     * Re-applied whenever a configuration change arrives here, so the toolbar and immersive mode
     * follow the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleFullscreen()
    }

    override fun onStart() {
        super.onStart()
        binding.bitmovinPlayerView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.bitmovinPlayerView.onResume()
        // handleFullscreen is also re-applied on every resume, not only on configuration changes.
        handleFullscreen()
    }

    override fun onStop() {
        // The player view is stopped before the superclass call, the reverse of the order in
        // onStart.
        binding.bitmovinPlayerView.onStop()
        super.onStop()
    }

    override fun onPause() {
        binding.bitmovinPlayerView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The collector is detached before the view is destroyed; disposing the subscription keeps
        // a pending details callback from creating a player afterwards.
        analyticsCollector?.detachPlayer()
        binding.bitmovinPlayerView.onDestroy()
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {

        /**
         * Keys shared by the launch builders and the intent getters above.
         */
        private const val EXTRA_VIDEO_ID = "extra_video_id"
        private const val EXTRA_VIDEO_TYPE = "extra_video_type"
        private const val EXTRA_ANALYTICS = "extra_analytics"
        private const val EXTRA_MATCH_ID = "extra_match_id"

        /**
         * The deprecated builders set only the id and type, so analytics-based VAST keys, the
         * analytics custom data and the interactive overlay are all absent.
         */
        @Deprecated("Use getLaunchIntent()")
        @JvmStatic
        fun getVideoLaunchIntent(context: Context, videoId: String): Intent {
            return Intent(context, BitmovinActivity::class.java)
                .putExtra(EXTRA_VIDEO_ID, videoId)
                .putExtra(EXTRA_VIDEO_TYPE, Type.VIDEO.ordinal)
        }

        @Deprecated("Use getLaunchIntent()")
        @JvmStatic
        fun getEventLaunchIntent(context: Context, videoId: String): Intent {
            return Intent(context, BitmovinActivity::class.java)
                .putExtra(EXTRA_VIDEO_ID, videoId)
                .putExtra(EXTRA_VIDEO_TYPE, Type.EVENT.ordinal)
        }

        @Deprecated("Use getLaunchIntent()")
        @JvmStatic
        fun getChannelLaunchIntent(context: Context, eventId: String): Intent {
            return Intent(context, BitmovinActivity::class.java)
                .putExtra(EXTRA_VIDEO_ID, eventId)
                .putExtra(EXTRA_VIDEO_TYPE, Type.CHANNEL.ordinal)
        }

        /**
         * Full builder; passing a null matchId leaves the interactive overlay off.
         */
        fun getLaunchIntent(context: Context, videoId: String, type: Type, analytics: VideoAnalyticsParams, matchId: String? = null): Intent {
            return Intent(context, BitmovinActivity::class.java)
                .putExtra(EXTRA_VIDEO_ID, videoId)
                .putExtra(EXTRA_VIDEO_TYPE, type.ordinal)
                .putExtra(EXTRA_ANALYTICS, analytics)
                .putExtra(EXTRA_MATCH_ID, matchId)
        }
    }
}
