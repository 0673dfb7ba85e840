/*
 * Sends Google Analytics events and screen views to every tracker listed in the stored init
 * config, forwards events to AppsFlyer, and holds the label, screen and dimension constants
 * callers pass in. Both Google Analytics senders follow the same path: check the required strings,
 * cast the application context to DirectvApplication, look up each configured tracker, build one
 * hit with an optional label or campaign and custom dimensions, send it, and log a pipe-separated
 * summary. Nothing is sent until PreferenceUtils holds an init config with trackers. The lookup
 * helpers turn sport ids and channel ids into display names, returning an empty string when
 * nothing matches.
 */
package com.galvimex.directv.util

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.analytics.HitBuilders
import com.galvimex.directv.DirectvApplication
import com.galvimex.directv.model.init.envivo.Channels

import java.util.HashMap

object AnalyticsUtils {

    /**
     * Define
     */

    const val ON = "ON"
    const val OFF = "OFF"
    const val DASH = " - "
    const val SHARE = "Shares"
    /**
     * Custom dimension indices, meant as keys of the customDimens maps, where each key becomes the
     * index given to setCustomDimension.
     */
    const val DIMEN_INDEX_LEAGUE_OR_TEAM = 3
    const val DIMEN_INDEX_LIVE = 6
    const val DIMEN_INDEX_SOCIAL_NETWORK = 7
    const val DIMEN_INDEX_SPORT = 2

    /**
     * Screen names
     */

    const val SCREEN_HOME = "Home"
    const val SCREEN_MATCH_CENTER = "Centro de partido"
    const val SCREEN_NEWS = "Noticias"
    const val SCREEN_TEAMS = "Equipos"
    const val SCREEN_PLAYERS = "Jugadores"
    const val SCREEN_VIDEOS = "Videos"
    const val SCREEN_SOCIAL = "Redes sociales"
    const val SCREEN_CALENDAR = "Calendario"
    const val SCREEN_COPA_AMERICA_STADION = "Copa America Stadion"
    const val SCREEN_CARDS = "Tarjetas"
    const val SCREEN_FAVORITES = "Favoritos"
    const val SCREEN_SETTINGS = "Configuración"
    const val SCREEN_VALORA = "Valora"
    const val SCREEN_LIVE = "En vivo"
    const val SCREEN_LOGIN = "Ingresar"
    const val SCREEN_GOALSCORES = "Goleador"
    const val SCREEN_TOPASSISTS = "Paseador"

    const val SCREEN_SOCIAL_ALL = "Todos"
    const val SCREEN_SOCIAL_FACEBOOK = "Facebook"
    const val SCREEN_SOCIAL_TWITTER = "Twitter"
    const val SCREEN_SOCIAL_INSTAGRAM = "Instagram"

    const val SCREEN_VIDEOS_REPLAY = "Replay"
    const val SCREEN_VIDEOS_PROGRAMAS = "Programas"
    const val SCREEN_VIDEOS_CLIPS = "Clips"

    /**
     * Event category
     */

    const val EVENT_CATEGORY_MENU = "Menu"

    /**
     * Event label
     */

    const val EVENT_LABEL_MENU = "Menú"
    const val EVENT_LABEL_HEADER = "Header"

    const val EVENT_LABEL_HOME = "Home"
    const val EVENT_LABEL_FOOTBALL = "Fútbol"
    const val EVENT_LABEL_BÁSQUETBOL = "Básquetbol"
    const val EVENT_LABEL_BÉISBOL = "Béisbol"
    const val EVENT_LABEL_NFL = "NFL"
    const val EVENT_LABEL_RUGBY = "Rugby"
    const val EVENT_LABEL_GOLF = "Golf"
    const val EVENT_LABEL_TENIS = "Tenis"
    const val EVENT_LABEL_LIVE = "En vivo"
    const val EVENT_LABEL_LOGIN = "Ingresar"
    const val EVENT_LABEL_LOGOUT = "Salir"
    const val EVENT_LABEL_MATCH_CENTER = "Centro de partido"
    const val EVENT_LABEL_SOCIAL = "Redes sociales"
    const val EVENT_LABEL_VIDEOS = "Videos"
    const val EVENT_LABEL_FAVORITES = "Favoritos"
    const val EVENT_LABEL_FOTOFAN = "Fotofan"
    const val EVENT_LABEL_SETTINGS = "Configuración"

    const val EVENT_LABEL_LIVE_CALENDAR = "Calendar"
    const val EVENT_LABEL_LIVE_NOTIFICATION = "Notification"

    const val EVENT_LABEL_FOOTBALL_EUROPA = "Europa"
    const val EVENT_LABEL_FOOTBALL_AMERICA = "America"
    const val EVENT_LABEL_FOOTBALL_INTERNATIONAL = "International"
    const val EVENT_LABEL_FOOTBALL_UEFA_CHAMPIONS_LEAGUE = "UEFA Champions League"
    const val EVENT_LABEL_FOOTBALL_PREMIER_LEAGUE = "Premier League"
    const val EVENT_LABEL_FOOTBALL_BUNDESLIGA = "Bundesliga"
    const val EVENT_LABEL_FOOTBALL_LA_LIGA = "La Liga"
    const val EVENT_LABEL_FOOTBALL_SERIE_A = "Serie A"
    const val EVENT_LABEL_FOOTBALL_LIGUE_1 = "Ligue 1"

    const val EVENT_LABEL_BÁSQUETBOL_NBA = "NBA"
    const val EVENT_LABEL_BÁSQUETBOL_EUROLIGA = "Euroliga"
    const val EVENT_LABEL_BÁSQUETBOL_LIGA_URUGUAYA = "Liga Uruguaya"
    const val EVENT_LABEL_BÁSQUETBOL_LIGA_DE_LAS_AMÉRICAS = "Liga de las Américas"
    const val EVENT_LABEL_BÁSQUETBOL_LNB_ARGENTINA = "LNB Argentina"
    const val EVENT_LABEL_BÁSQUETBOL_LIGA_SUDAMERICANA = "Liga Sudamericana"
    const val EVENT_LABEL_BÁSQUETBOL_FIBA_MASCULINO = "FIBA Masculino"
    const val EVENT_LABEL_BÁSQUETBOL_FIBA_FEMENINO = "FIBA Femenino"
    const val EVENT_LABEL_BÁSQUETBOL_LIGA_DIRECTV_CHILE = "Liga DIRECTV Chile"
    const val EVENT_LABEL_BÁSQUETBOL_LIGA_PROFESIONAL_DE_BALONCESTO_DE_VENEZUELA = "Liga Profesional de Baloncesto de Venezuela"
    const val EVENT_LABEL_BÁSQUETBOL_LIGA_DIRECTV_ECUADOR = "Liga DIRECTV Ecuador"

    const val EVENT_LABEL_BÉISBOL_MLB = "MLB"
    const val EVENT_LABEL_BÉISBOL_LVBP = "LVBP"

    const val EVENT_LABEL_LIVE_CHANEL = "Canales en vivo"
    const val EVENT_LABEL_LIVE_EVENT = "Eventos en vivo"


    /**
     * Resolves to "AnalyticsUtils" and tags every log line written here.
     */
    private val TAG = AnalyticsUtils::class.java.simpleName

    @JvmOverloads
    fun sendGAEventMenu(context: Context, category: String,
            label: String? = null, customDimens: Map<Int, String>? = null) =
            sendGAEvent(context, category, EVENT_CATEGORY_MENU, label, customDimens)

    fun sendGAEvent(context: Context, category: String, action: String, label: String? = null,
            customDimens: Map<Int, String>? = null) {
        Log.d(TAG,
                "sendGAEvent() called with: context = [$context], category = [$category], action = [$action], label = [$label], customDimens = [$customDimens]")
        // Empty category or action logs an error and sends nothing; otherwise the application
        // context must be a DirectvApplication or the cast throws, and a null init config,
        // analytics block or tracker list ends the call silently.
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(action)) {
            (context.applicationContext as DirectvApplication).let { application ->
                PreferenceUtils.getInitConfig()?.googleAnalytics?.androidTrackers?.forEach { trackerId ->
                    application.getTracker(trackerId.name)?.let { tracker ->
                        val msgBuilder = StringBuilder(category).apply {
                            // The log summary mirrors the hit; category "Home", action "Menu",
                            // label "Fútbol" and dimensions {2="Fútbol"} log "Home | Menu | Fútbol
                            // | 2-Fútbol".
                            append(" | ")
                            append(action)
                        }
                        val eventBuilder = HitBuilders.EventBuilder()
                                .setCategory(category)
                                .setAction(action)
                        // A null or empty label is left out of both the hit and the log line.
                        if (!TextUtils.isEmpty(label)) {
                            msgBuilder.append(" | ")
                            msgBuilder.append(label)
                            eventBuilder.setLabel(label)
                        }
                        // Each map entry is added in the map's iteration order, with the key used
                        // as the dimension index.
                        customDimens?.forEach { entry ->
                            msgBuilder.append(" | ")
                            msgBuilder.append(entry.key)
                            msgBuilder.append("-")
                            msgBuilder.append(entry.value)
                            eventBuilder.setCustomDimension(entry.key, entry.value)
                        }
                        // One hit is sent per configured tracker; a tracker id that getTracker
                        // cannot resolve only logs an error and the loop moves on.
                        tracker.send(eventBuilder.build())
                        Log.i(TAG, msgBuilder.toString())
                    } ?: Log.e(TAG, "Google analytics not sent, tracker = null")
                }
            }
        } else {
            Log.e(TAG, "Google analytics not sent, cat = $category, action = $action")
        }
    }

    /**
     * Same tracker loop as sendGAEvent, but builds a screen view instead of an event.
     */
    fun sendGAScreenName(context: Context, screenName: String, campaignUrl: String? = null,
            customDimens: Map<Int, String>? = null) {
        Log.d(TAG,
                "sendGAScreenName() called with: context = [$context], screenName = [$screenName], campaignUrl = [$campaignUrl], customDimens = [$customDimens]")
        // An empty screen name is logged as an error and no tracker is touched.
        if (TextUtils.isEmpty(screenName)) {
            Log.e(TAG, "Google analytics not sent, screenName = $screenName")
        } else {
            (context.applicationContext as DirectvApplication).let { application ->
                PreferenceUtils.getInitConfig()?.googleAnalytics?.androidTrackers?.forEach { trackerId ->
                    application.getTracker(trackerId.name)?.let { tracker ->
                        tracker.screenName = screenName
                        // The screen name assigned to the tracker above remains set on it for
                        // later hits that tracker sends.
                        val msgBuilder = StringBuilder(screenName)
                        val screenBuilder = HitBuilders.ScreenViewBuilder()
                        // A non-empty campaign URL is parsed into campaign parameters on the hit
                        // and appended to the log line; null or empty skips both.
                        if (!TextUtils.isEmpty(campaignUrl)) {
                            msgBuilder.append(" | ")
                            msgBuilder.append(campaignUrl)
                            screenBuilder.setCampaignParamsFromUrl(campaignUrl)
                        }
                        customDimens?.forEach { entry ->
                            msgBuilder.append(" | ")
                            msgBuilder.append(entry.key)
                            msgBuilder.append("-")
                            msgBuilder.append(entry.value)
                            screenBuilder.setCustomDimension(entry.key, entry.value)
                        }
                        // Sent once per resolvable tracker, after the screen name and any
                        // dimensions are set.
                        tracker.send(screenBuilder.build())
                        Log.i(TAG, msgBuilder.toString())
                    } ?: Log.e(TAG, "Google analytics not send, tracker = null")
                }
            }
        }
    }

    fun getAnalyticsNameBySportId(sportId: String?): String = when (sportId) {
        "all" -> "Todos"
        "football" -> EVENT_LABEL_FOOTBALL
        "basketball" -> EVENT_LABEL_BÁSQUETBOL
        "baseball" -> EVENT_LABEL_BÉISBOL
        "rugby" -> EVENT_LABEL_RUGBY
        "tennis" -> EVENT_LABEL_TENIS
        "golf" -> EVENT_LABEL_GOLF
        "american-football" -> EVENT_LABEL_NFL
        else -> ""
    }

    fun getLiveChannelNameById(channelId: String?, countryCode: String): String {
        // Looks up the channel set for the given country; when the config or the country has none,
        // every branch below compares against null and the result is an empty string.
        val defaultChannels = PreferenceUtils.getInitConfig()?.getChannels(countryCode)
        return when (channelId) {
            // A null id returns an empty string before any channel comparison.
            null -> ""
            // Branches compare channelId for equality in order, so if two channel types share the
            // same value, the first name listed wins.
            defaultChannels?.getChannel(Channels.Type.DTVS1) -> "DIRECTV sports HD"
            defaultChannels?.getChannel(Channels.Type.DTVS2) -> "DIRECTV sports 2"
            defaultChannels?.getChannel(Channels.Type.DTVS3) -> "DIRECTV sports +"
            else -> ""
        }
    }

    /**
     * Passes the event name and optional parameters straight to the AppsFlyer singleton, with no
     * validation or logging of its own.
     */
    fun sendAFEvent(context: Context, name: String, params: HashMap<String, Any>? = null) {
        AppsFlyerLib.getInstance().logEvent(context, name, params)
    }
}
