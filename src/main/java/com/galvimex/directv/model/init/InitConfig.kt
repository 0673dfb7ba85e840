/*
 * Holds the app's startup configuration as Gson deserializes it from JSON, and answers lookups
 * over it. Sports are the hub: getSport resolves the ids in the home and match center tab lists,
 * and the tab builders put an all-sports entry before them. Other lookups search sports by Opta
 * suffix, competition id or item id, build flag image URLs from the base URLs, and pick channel
 * data per country with a general fallback. No lookup here fetches or caches anything; each one
 * reads the fields as they were deserialized.
 */
package com.galvimex.directv.model.init

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.galvimex.directv.model.init.ad.AppNexusGlobal
import com.galvimex.directv.model.init.renrovo.Renrovo
import com.galvimex.directv.model.init.envivo.Channels
import com.galvimex.directv.model.init.envivo.ChannelsInfo
import com.galvimex.directv.model.init.envivo.EnVivo
import com.galvimex.directv.model.init.login.Login
import com.galvimex.directv.model.init.optasdapi.OptaSdApi
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.view.tab.DirectvTabIndicator
import java.util.ArrayList
import java.util.Locale

/**
 * Every property has a private setter, so only Gson fills them, writing the backing fields by
 * reflection. Keys missing from the JSON leave null, 0 or false.
 */
class InitConfig {

    @SerializedName("sports")
    var sports: List<Sport>? = null
        private set
    @SerializedName("home_tabs")
    var homeTabList: List<String>? = null
        private set
    @SerializedName("matchcenter_tabs")
    var matchcenterTabList: List<String>? = null
        private set
    @SerializedName("settings")
    var settings: Settings? = null
        private set
    @SerializedName("login")
    var login: Login? = null
        private set
    @SerializedName("general_data_update_interval")
    var generalDataUpdateInterval: Int = 0
        private set
    @SerializedName("score_center_man_days_period")
    var scoreCenterDaysPeriod: Int = 0
        private set
    @SerializedName("color_home_all_sports")
    var colorHomeAllSports: String? = null
        private set
    @SerializedName("copa_america_stadion")
    var copaAmericaStadion: String? = null
        private set
    @SerializedName("colombian_banner_phone")
    var colombianBannerPhone: String? = null
        private set
    @SerializedName("colombian_banner_tablet")
    var colombianBannerTablet: String? = null
        private set
    @SerializedName("channels")
    var channelsInfo: ChannelsInfo? = null
        private set
    @SerializedName("valora_futbol_url")
    var valoraFootbalUrl: String? = null
        private set
    @SerializedName("valora_futol_competitions")
    var valoraFootballCompetitions: List<String>? = null
        private set
    @SerializedName("entitlements_mapping")
    var entitlementsMapping: Map<String, String>? = null
        private set
    @SerializedName("live_competitions_exclusions")
    var liveCompetitionsExclusions: ArrayList<String>? = null
        private set
    @SerializedName("base_urls")
    var baseUrls: BaseUrls? = null
        private set
    @SerializedName("renrovo")
    var renrovo: Renrovo? = null
        private set
    @SerializedName("valora_rating_widget_config")
    var valoraConfig: ValoraConfig? = null
        private set
    @SerializedName("opta_sdapi")
    var optaSdApi: OptaSdApi? = null
        private set
    @SerializedName("interestitial_auto_close_time")
    var interestitialAutoCloseTime: Int = 0
        private set
    @SerializedName("midroll_vast_url")
    var midRollVastUrl: String? = null
        private set
    @SerializedName("preroll_vast_url")
    var prerollVastUrl: String? = null
        private set
    @SerializedName("postroll_vast_url")
    var postRollVastUrl: String? = null
        private set
    @SerializedName("enable_app_deprecation_screen")
    var enableAppDeprecationScreen: Boolean = false
        private set
    @SerializedName("app_nexus_global")
    var appNexusGlobal: AppNexusGlobal? = null
        private set
    @SerializedName("en_vivo")
    var enVivo: EnVivo? = null
        private set
    @SerializedName("enable_app_sunset_popup")
    var enableAppSunsetPopup: Boolean = false
        private set

    @SerializedName("force_update")
    var forceUpdateConfig: ForceUpdateConfig? = null
        private set

    @SerializedName("fifa_countdown")
    var fifaCountdown: FifaCountdown? = null
        private set

    @SerializedName("google_analytics")
    var googleAnalytics: GoogleAnalytics? = null
        private set


    /**
     * Returns the first sport whose id equals sportId. Returns null when sports is null or nothing
     * matches. A null sportId matches only a sport with a null id.
     */
    fun getSport(sportId: String?): Sport? {
        if(sports == null) {
            return null
        }
        return sports!!.find { it.id == sportId }
    }

    /**
     * Same search as getSport, keyed on optaSdapiSuffix.
     */
    fun getSportBySdapi(sdapi: String?): Sport? {
        if (sports == null) {
            return null
        }
        return sports!!.find { it.optaSdapiSuffix == sdapi }
    }

    /**
     * Returns the first sport that has any item whose optaId or statsLeagueId equals
     * competitionId. A sport with null items counts as no match.
     */
    fun getSportByCompetitionId(competitionId: String?): Sport? {
        if (sports == null) {
            return null
        }
        return sports!!.find { sport -> sport.items?.any { it.optaId == competitionId || it.statsLeagueId == competitionId } ?: false }
    }

    /**
     * Scans every sport and does not stop at the first hit. Within one sport, find takes the first
     * item with that id.
     */
    fun getSportItemById(id: String): SportItem? {
        var found: SportItem? = null
        // A match in a later sport replaces one found in an earlier sport
        sports?.forEach { sport ->
            sport.items?.find { it.id == id }?.run {
                found = this
            }
        }
        return found
    }

    /**
     * Builds the tabs in homeTabList order after a leading all-sports tab. Ids that getSport
     * cannot resolve are dropped, and repeated ids give repeated tabs, so ["a", "x", "a"] with an
     * unknown x yields All, a, a.
     */
    fun getHomeTabs(context: Context): List<DirectvTabIndicator.Tab> {
        val tabs = mutableListOf<DirectvTabIndicator.Tab>()
        tabs.add(DirectvTabIndicator.Tab(Sport.getSportAll(context)))
        homeTabList?.forEach {
            getSport(it)?.run {
                tabs.add(DirectvTabIndicator.Tab(this))
            }
        }
        return tabs
    }

    /**
     * Same list as getMatchCenterSports, with each sport wrapped in a tab.
     */
    fun getMatchCenterTabs(context: Context): List<DirectvTabIndicator.Tab> = getMatchCenterSports(context).map { DirectvTabIndicator.Tab(it) }

    fun getMatchCenterSports(context: Context): List<Sport> {
        // This local list shadows the sports property; getSport below still reads the property.
        val sports = mutableListOf<Sport>()
        val sportAll = Sport.getSportAll(context)
        sports.add(sportAll)
        // Unresolved ids are skipped, and the order follows matchcenterTabList.
        matchcenterTabList?.forEach { id ->
            getSport(id)?.run {
                sports.add(this)
            }
        }
        return sports
    }

    /**
     * Returns only the all-sports entry and ignores the configured sports.
     */
    fun getTestSports(context: Context): List<Sport> {
        val sports = mutableListOf<Sport>()
        val sportTest = Sport.getSportAll(context)
        sports.add(sportTest)
        return sports
    }

    /**
     * Joins the rect prefix, the lowercased code and ".png", so "ARG" becomes prefix + "arg.png".
     * Locale.US keeps the lowercasing the same under locales such as Turkish.
     */
    fun getCountryFlagRectUrlByIso3(iso3: String) = baseUrls?.countryFlags?.iso3?.rect + iso3.lowercase(Locale.US) + ".png"

    fun getChannels(countryCode: String): Channels? {
        // A per-country entry takes precedence over the general channels.
        channelsInfo?.localChannels?.get(countryCode)?.run {
            return this
        }
        // Fallback when localChannels has no entry for countryCode. Returns null if channelsInfo
        // itself is null.
        return channelsInfo?.asChannels()
    }

    companion object {
        const val UPDATE_INTERVAL_SEC = 30L
    }
}
