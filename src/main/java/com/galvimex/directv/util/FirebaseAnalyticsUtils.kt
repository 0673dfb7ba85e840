/*
 * Turns user actions into Firebase Analytics events and user properties, each carried as a Bundle
 * of string parameters. The top-level normalize extension makes names analytics-friendly, and
 * addCountryAndContinent adds a sport item's parent under the parent's own key. Each tracker in
 * FirebaseAnalyticsUtils fills a Bundle, usually with normalized names and the menu category read
 * from an activity that implements MenuCategoryName, then sends it through trackEvent. Private
 * builders share one bundle layout between related news, calendar and filter events. The Firebase
 * instance is created from context on first use, so context must be assigned before any tracking
 * call.
 */
package com.galvimex.directv.util

import android.os.Bundle
import com.galvimex.directv.model.init.sport.SportItem
import java.text.Normalizer
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.galvimex.directv.R
import com.galvimex.directv.api.forgerock.ForgeRockApiManager
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.model.news.News
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.menu.MenuAdapter
import com.galvimex.directv.ui.menu.MenuFragment
import com.galvimex.directv.ui.social.SocialPages
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.perform.soccer.MatchInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Adds nothing when the item has no parent. Otherwise the parent's normalized name goes into the
 * bundle with the parent's analyticsType as the key.
 */
fun Bundle.addCountryAndContinent(sportItem: SportItem) {
    sportItem.lookupParent()?.let {
        putString(it.analyticsType, it.name.normalize())
    }
}

/**
 * Null in gives null out. For "Fútbol Club", NFD splits "ú" into "u" plus a combining accent, and
 * the pattern removes the accent. Lowercasing and the space replacement then give "futbol_club".
 */
fun String?.normalize(): String? {
    // Strip diacritics, lowercase and shorten the name

    val nrm = this?.let {
        Normalizer.normalize(it, Normalizer.Form.NFD)
    } ?: return null

    val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    // Lowercasing uses the Spanish locale, so the result does not depend on the device language.
    return pattern.matcher(nrm).replaceAll("").toLowerCase(Locale("es"))
            // Replace space with underscore
            .replace(' ', '_')
            // Keep at most 100 characters
            .take(100)
}


/**
 * The object keeps a Context in a static field, which lint would flag; the annotation silences
 * that warning.
 */
@SuppressLint("StaticFieldLeak")
@Suppress("unused")
object FirebaseAnalyticsUtils {

    /**
     * Must be assigned before any tracking call. The first call that reaches firebaseAnalytics
     * reads this field and throws if it is still unset.
     */
    lateinit var context: Context

    /**
     * Kotlin's lazy creates this once, from whatever context holds at first use. Reassigning
     * context afterwards does not replace it.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    /**
     * Day-month-year pattern used by the news and calendar helpers. The calendar-event and alert
     * trackers write the same pattern as a literal.
     */
    private const val NEWS_DATE_FORMAT = "dd-MM-yyyy"
    private const val PROPERTY_SUBSCRIBER_COUNTRY = "subscriber_country"

    /**
     * Parameter key under which most events record the menu section they came from.
     */
    private const val CATEGORY_MENU = "menu_category"
    const val CATEGORY_MENU_HOME = "home"
    const val CATEGORY_MENU_FAVORITES = "favorites"
    const val CATEGORY_MENU_MATCH_CENTER = "match center"
    const val CATEGORY_MENU_FOOTBALL = "futbol"
    const val CATEGORY_MENU_BASKETBALL = "basquetbol"
    const val CATEGORY_MENU_BAISBALL = "beisbol"
    const val CATEGORY_MENU_TENNIS = "tenis"
    const val CATEGORY_MENU_NFL = "nfl"
    const val CATEGORY_MENU_RUGBY = "rugby"
    const val CATEGORY_MENU_GOLF = "golf"
    const val CATEGORY_MENU_MATCH_CENTER_ICON = "match_center_icon"
    private const val CATEGORY_MENU_SPORTS_ICON = "sports_icon"
    private const val CATEGORY_MENU_LIVE_ICON = "en_vivo_icon"
    private const val CATEGORY_MENU_SOCIAL = "redes sociales"
    private const val CATEGORY_MENU_VIDEO = "videos"
    private const val CATEGORY_MENU_LIVE = "en-vivo"
    private const val CATEGORY_MENU_FOTOFAN = "fotofan"
    private const val CATEGORY_MENU_SETTINGS = "settings"

    const val SCREEN_HOME = "home"
    const val SCREEN_MATCH_CENTER = "match center"
    const val SCREEN_SOCIAL = "redes sociales"
    const val SCREEN_SOCIAL_ALL = "redes sociales all"
    val SCREEN_SOCIAL_TWITTER = "twitter"
    val SCREEN_SOCIAL_INSTAGRAM = "instagram"
    val SCREEN_SOCIAL_FACEBOOK = "facebook"
    const val SCREEN_VIDEOS = "videos"
    const val SCREEN_FOTOFAN = "fotofan"
    const val SCREEN_SETTINGS = "settings"
    const val SCREEN_MATCH_DETAIL = "game information"
    const val SCREEN_NEWS = "news"
    const val SCREEN_NEWS_DETAILS = "article"
    const val SCREEN_LIVE = "en vivo"
    const val SCREEN_LOGIN = "login"
    const val SCREEN_REGISTER = "registrarse a midirectv"
    const val SCREEN_FORGOT_PASSWORD = "forgot password"

    /**
     * These user-property and screen-event keys are public for callers; none of them is read
     * inside this object.
     */
    const val PROPERTY_VISITOR_ID = "visitor_id"
    const val PROPERTY_DAYS_SINCE_LAST_VISIT = "days_since_last_visit"
    const val PROPERTY_OF_APP_OPENS_EVER = "number_of_app_opens_ever"

    const val EVENT_SCREEN_SEEN = "screen_seen"
    const val EVENT_SCREEN_MILESTONE_25 = "screen_milestone_25"
    const val EVENT_SCREEN_MILESTONE_50 = "screen_milestone_50"
    const val EVENT_SCREEN_MILESTONE_75 = "screen_milestone_75"

    /**
     * A null extra logs the event with no parameters.
     */
    fun trackEvent(key: String, extra: Bundle? = null) {
        firebaseAnalytics.logEvent(key, extra)
    }

    fun trackScreen(activity: Activity, name: String?) {
    }

    fun setUserProperty(key: String, value: String?) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    fun trackRegisterButton() {
        trackEvent("register_button")
    }

    /**
     * Sets the customer id, the normalized country and the login claim as user properties before
     * logging the event. It then records in preferences that a login happened.
     */
    fun trackLoginCompleted(countryName: String?) {
        setUserProperty("customerId", LoginUtils.customerId)
        setUserProperty(PROPERTY_SUBSCRIBER_COUNTRY, countryName?.normalize())
        setUserProperty("business_type", LoginUtils.loginClaim)
        trackEvent("company_login")
        PreferenceUtils.setWasLogin(true)
    }

    /**
     * The when has no else branch, so it must cover every LoginType. EMAIL maps to null and
     * returns before any property is set or any login is recorded. Each social login logs its own
     * event name.
     */
    fun trackLoginCompleted(type: ForgeRockApiManager.LoginType, countryName: String?) {
        val event = when (type) {
            ForgeRockApiManager.LoginType.EMAIL -> null
            ForgeRockApiManager.LoginType.FACEBOOK -> "f_social_login"
            ForgeRockApiManager.LoginType.GOOGLE -> "g_social_login"
            ForgeRockApiManager.LoginType.APPLE -> "a_social_login"
        } ?: return
        setUserProperty("customerId", LoginUtils.customerId)
        setUserProperty(PROPERTY_SUBSCRIBER_COUNTRY, countryName?.normalize())
        setUserProperty("business_type", LoginUtils.loginClaim)
        trackEvent(event)
        PreferenceUtils.setWasLogin(true)
    }

    fun trackContinueAsGuest() {
        trackEvent("continue_as_guest_button")
    }

    fun trackContentRecomendation() {
    }

    fun trackLogout() {
        trackEvent("logout")
    }

    fun allowNotificationsToggle(isChecked: Boolean) {
        // The event name carries the switch state; for example, it is
        // "allow_notifications_toggle_on" when the switch is checked.
        val event = "allow_notifications_toggle_${if (isChecked) "on" else "off"}"
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent(event, bundle)
    }

    fun alertsToogle(isChecked: Boolean) {
        val event = "alerts_toggle_${if (isChecked) "on" else "off"}"
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent(event, bundle)
    }

    fun reportProblem() {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent("report_a_problem", bundle)
    }

    fun rateTheApp() {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent("rate_the_app", bundle)
    }

    fun useTerms() {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent("use_terms", bundle)
    }

    fun privacyPolicy() {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent("privacy_policies", bundle)
    }

    fun frequentQuestions() {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent("frequent_questions", bundle)
    }

    /**
     * The platform name is normalized, so "Facebook" is sent as "facebook".
     */
    fun socialMedia(social: String?) {
        val bundle = Bundle()
        bundle.putString("platform", social?.normalize())
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_SETTINGS)
        trackEvent("social_media", bundle)
    }

    fun rememberUser() {
        trackEvent("remember_user")
    }

    fun forgotPasswordLink() {
        trackEvent("forgot_password_link")
    }

    fun getDirectvLink() {
        trackEvent("get_directv_link")
    }

    fun menuOpen() {
        trackEvent("lines_menu_open")
    }

    fun menuClose() {
        trackEvent("lines_menu_close")
    }

    fun toolbarCenterIconClick() {
        trackEvent(CATEGORY_MENU_SPORTS_ICON)
    }

    /**
     * Only children of the five listed menu entries produce an event; any other parentId logs
     * nothing. The item's normalized name goes under the item's own analyticsType key.
     */
    fun menuSecondaryTap(item: SportItem) {
        val event = when (item.parentId) {
            R.id.menu_favorites -> "favorites_second_menu"
            R.id.menu_baseball -> "beisbol_second_menu"
            R.id.menu_football -> "futbol_second_menu"
            R.id.menu_golf -> "golf_second_menu"
            R.id.menu_basketball -> "basquetbol_second_menu"
            else -> null
        }
        if (event != null) {
            val bundle = Bundle()
            bundle.putString(item.analyticsType, item.name.normalize())
            trackEvent(event, bundle)
        }
    }

    fun menuIconToolbarTap() {
        trackEvent(CATEGORY_MENU_MATCH_CENTER_ICON)
    }

    fun menuLiveToolbarTap() {
        trackEvent(CATEGORY_MENU_LIVE_ICON)
    }

    fun trackTabs(tab: String, category: String) {
        Log.d("ttt", "track tab : $category")
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, category)
        trackEvent(tab, bundle)
    }

    fun trackVideoTab(tab: String) {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, CATEGORY_MENU_VIDEO)
        trackEvent(tab, bundle)
    }

    /**
     * Fixed menu ids map straight to event names. Any other id is looked up in a freshly built
     * menu for this context, and the matching entry's sport id picks the event. For example, an
     * entry with sport id "american-football" logs "nfl_menu".
     */
    fun trackMenuClick(context: Context, item: MenuAdapter.MenuItem, showSecondLevel: Boolean = false) {
        val event = when (item.menuId) {
            R.id.menu_home -> "home_menu"
            R.id.menu_favorites -> "favorites_menu"
            R.id.menu_match_center -> "match_center_menu"
            R.id.menu_live -> "en_vivo_menu"
            R.id.menu_videos -> "videos_menu"
            R.id.menu_social -> "redes_sociales_menu"
            R.id.menu_settings -> "settings_icon"
            else -> {
                // sport entries are resolved through the menu built for this context
                val sportItem = MenuFragment.buildMenuItems(context)
                        .firstOrNull { it is MenuAdapter.MenuItem && it.menuId == item.menuId } as? MenuAdapter.MenuItem
                // A missing match, an entry that is not a MenuItem, or a null sport all reach the
                // else branch, so no event is logged.
                val sport = sportItem?.sport
                when (sport?.id) {
                    "football" -> "futbol_menu"
                    "basketball" -> "basquetbol_menu"
                    "baseball" -> "beisbol_menu"
                    "rugby" -> "rugby_menu"
                    "golf" -> "golf_menu"
                    "tennis" -> "tenis_menu"
                    "american-football" -> "nfl_menu"
                    else -> null
                }
            }
        }
        if (event != null) {
            trackEvent(event)
        }
    }

    /**
     * The menu category comes from the activity only when it implements MenuCategoryName;
     * otherwise null is stored under that key.
     */
    fun addFavoriteItem(sportItem: SportItem, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(sportItem.analyticsType, sportItem.name.normalize())
        bundle.putString("sport", sportItem.analyticsSportName.normalize())
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName)
        trackEvent("favorite_starred", bundle)
    }

    /**
     * Shares the "favorite_starred" event name with addFavoriteItem, but fills the team and
     * sport-event keys instead of the item's own key.
     */
    fun addAlertsForTeam(team: MatchInfo.Team, sportItem: SportItem, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString("sport_team", team.name.normalize())
        bundle.putString("sport_event", sportItem.name.normalize())
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName)
        trackEvent("favorite_starred", bundle)
    }

    /**
     * The streaming type is "live" only when the string form of video.kind equals "30006", and
     * "vod" otherwise. With a sport item, the bundle also gets the sport, the item's name under
     * its analyticsType, and its parent's name under the parent's key.
     */
    fun trackVideoClick(video: Video, category: String?, sportItem: SportItem?,
            activity: Activity?, analyticsSection: String, videoPlayer: String) {
        val isVideoLive = "30006" == video.kind?.toString()

        val bundle = Bundle()
        bundle.putString("type_of_streaming", if (isVideoLive) "live" else "vod")
        bundle.putString("video_format", analyticsSection.normalize())
        bundle.putString("video_title", video.headLine.normalize())
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        if (sportItem != null) {
            bundle.putString("sport", sportItem.analyticsSportName.normalize())
            bundle.putString(sportItem.analyticsType, sportItem.name.normalize())
            val parent = sportItem.lookupParent()
            if (parent != null) {
                bundle.putString(parent.analyticsType, parent.name.normalize())
            }
        }
        bundle.putString("videoplayer", videoPlayer)
        trackEvent("video_tap", bundle)
    }

    /**
     * The menu-category value shows where playback started: "en_vivo-icon" from the toolbar,
     * "en_vivo" otherwise. The category argument becomes the streaming type.
     */
    fun trackVideoNotStarted(video: LiveVideoEvent, category: String?, fromToolbar: Boolean) {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, if (fromToolbar) "en_vivo-icon" else "en_vivo")
        bundle.putString("type_of_streaming", category.normalize())
        bundle.putString("video_format", "programas")
        bundle.putString("video_title", video.description.normalize())
        trackEvent("popup_video_has_not_started_yet", bundle)
    }

    fun trackVideoNotAvailable(context: Context, video: LiveVideoEvent?) {
        val bundle = Bundle()
        // The comparison ignores case. A null video, or any status other than "live", is reported
        // as "vod".
        bundle.putString("type_of_streaming", if ("live".equals(video?.status, true)) "live" else "vod")
        bundle.putString("video_title", video?.description.normalize())
        // The activity is found from the context through AppHelper.lookupActivity, because this
        // tracker takes no activity argument.
        bundle.putString(CATEGORY_MENU, (AppHelper.lookupActivity(context) as? MenuCategoryName)?.menuCategoryName.normalize())
        trackEvent("popup_video_not_available", bundle)
    }

    /**
     * Both branches log the same event name. Live-program entries send the program name, date and
     * category. Other entries send the game bundle built below.
     */
    fun trackEventAddedIntoCalendar(match: CalendarEvent, menuCategory: String?) {
        if (match.isEnVivoEvent) {
            val item = Bundle()
            // SimpleDateFormat uses the device's default time zone here, while the news bundle
            // formats dates in News.utc.
            val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            item.putString("sport_event_date", dateFormatter.format(match.startTime))
            item.putString(CATEGORY_MENU, menuCategory)
            item.putString("program", match.name.normalize())
            trackEvent("popup_calendar_event_added", item)
        } else {
            trackEvent("popup_calendar_event_added", getCalendarEventBundle(match, menuCategory))
        }
    }

    /**
     * sport and sport_event are added only when they are non-null, so a missing value leaves the
     * key absent from the bundle.
     */
    private fun getCalendarEventBundle(match: CalendarEvent, menuCategory: String?): Bundle {
        Log.d("ttt", "competition : ${match.competitionName}")
        val item = Bundle()
        item.putString("game_name", match.name.normalize())
        if (match.sport != null) {
            item.putString("sport", match.sport.normalize())
        }
        if (match.competitionName != null) {
            item.putString("sport_event", match.competitionName.normalize())
        }
        val dateFormatter = SimpleDateFormat(NEWS_DATE_FORMAT, Locale.ENGLISH)
        item.putString("sport_event_date", dateFormatter.format(match.startTime))
        item.putString(CATEGORY_MENU, menuCategory)
        return item
    }

    /**
     * Logs the same event name as trackNoData, but identifies the content by sport item and
     * section instead of by screen name.
     */
    fun trackNoDataInLeagueDetail(sportItem: SportItem, section: String, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString(sportItem.analyticsType, sportItem.name.normalize())
        bundle.putString("section", section.normalize())
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName)
        trackEvent("screen_content_not_available", bundle)
    }

    /**
     * The when has no else branch, so it must cover every SocialPages value. Each page logs its
     * own "_nav" event tagged with the social menu category.
     */
    fun trackSocialPage(page: SocialPages) {
        val event = when (page) {
            SocialPages.ALL -> "todos_nav"
            SocialPages.TWITTER -> "twitter_nav"
            SocialPages.FACEBOOK -> "facebook_nav"
        }
        val item = Bundle()
        item.putString(CATEGORY_MENU, CATEGORY_MENU_SOCIAL)
        trackEvent(event, item)
    }

    fun trackStartLoadingInLeagueDetail(sportItem: SportItem, section: String, activity: Activity?) {
    }

    /**
     * key is the event name, so the caller chooses the event while the bundle keeps the same
     * layout as for shares.
     */
    fun trackNews(key: String, news: News, sportItem: SportItem?, activity: Activity?, section: String?) {
        trackEvent(key, getNewsBundle(news, sportItem, activity, section))
    }

    fun shareNews(news: News, sportItem: SportItem?, activity: Activity?, section: String?) {
        trackEvent("article_shared", getNewsBundle(news, sportItem, activity, section))
    }

    private fun getNewsBundle(
        news: News,
        sportItem: SportItem?,
        activity: Activity?,
        section: String?
    ): Bundle {
        val bundle = Bundle()
        bundle.putString("article_id", news.id?.toString())
        bundle.putString("article_title", news.headLine.normalize())
        // The publication date is formatted in the zone named by News.utc, so the reported day
        // does not shift with the device time zone.
        val dateFormatter = SimpleDateFormat(NEWS_DATE_FORMAT, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(News.utc) }
        bundle.putString("article_publication_date", dateFormatter.format(news.UTCStartDate))
        bundle.putString("sport_event", news.competitionName.normalize())
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        // The sport item's analytics name wins. The news item's own sport name is used only when
        // there is no item, or when the item's analytics name is null.
        bundle.putString("sport", (sportItem?.analyticsSportName ?: news.sportName).normalize())
        bundle.putString("section", section.normalize())
        return bundle
    }

    /**
     * Builds its bundle inline: the sport is added only when there is a sport item, and the
     * section is stored as passed in.
     */
    fun trackArticleView(news: News, sportItem: SportItem?, activity: Activity?, section: String?) {
        val bundle = Bundle()
        bundle.putString("article_id", news.id?.toString())
        bundle.putString("article_title", news.headLine.normalize())
        val dateFormatter = SimpleDateFormat(NEWS_DATE_FORMAT, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(News.utc) }
        bundle.putString("article_publication_date", dateFormatter.format(news.UTCStartDate))
        bundle.putString("sport_event", news.competitionName.normalize())
        if (sportItem != null) {
            bundle.putString("sport", sportItem.analyticsSportName.normalize())
        }
        bundle.putString("section", section)
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        trackEvent("article_view", bundle)
    }

    private fun getAdBundle(placement: String?, screenName: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("ad_name", "DIRECTV")
        bundle.putString("ad_type", placement)
        bundle.putString("section", screenName)
        Log.d("ttt", "section : $screenName")
        return bundle
    }

    fun trackAdLoaded(placement: String?, screenName: String?) {
    }

    /**
     * A null context logs nothing. The section prefers the explicit argument and falls back to the
     * fragment's section name; either way, a trailing "_nav" is removed.
     */
    fun trackAdClicked(context: Context?, placement: String?, adType: String?, section: String?,
                       sportItem: SportItem?, fragment: Fragment?) {
        context ?: return
        val category = (AppHelper.lookupActivity(context) as? MenuCategoryName)?.menuCategoryName
        val bundle = Bundle()
        bundle.putString("ad_name", "DIRECTV")
        bundle.putString("ad_type", adType)
        bundle.putString(CATEGORY_MENU, category)
        var sectionName = section ?: fragment?.lookupSectionName()?.analyticsSectionName
        // drop the "_nav" suffix of tab section names
        if (sectionName != null && sectionName.endsWith("_nav")) {
            // Keeps all but the last four characters, so "noticias_nav" (12 characters) becomes
            // "noticias".
            sectionName = sectionName.substring(0, sectionName.length - 4)
        }
        if (sectionName != null) {
            bundle.putString("section", sectionName)
        }
        if (sportItem != null) {
            bundle.putString(sportItem.analyticsType, sportItem.name)
        }
        trackEvent("screen_ad_click", bundle)
    }

    fun tapLiveChannel(channelName: String) {
        val bundle = Bundle()
        bundle.putString("option", channelName.normalize())
        trackEvent("canales_en_vivo", bundle)
    }

    /**
     * When the normalized competition name is "programas", the status picks the format: "live"
     * stays "live", "past" becomes "replay", and anything else is "programas". Other events send
     * the sport instead of a format.
     */
    fun tapLiveEvent(event: LiveVideoEvent, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString("video_title", event.description.normalize())
        bundle.putString("type_of_streaming", "live")
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        val format = event.competitionName.normalize()
        if (format == "programas") {
            bundle.putString("video_format", when (event.status?.toLowerCase()) {
                "live" -> "live"
                "past" -> "replay"
                else -> "programas"
            })
        } else {
            bundle.putString("sport", event.analyticsSportName)
        }
        trackEvent("eventos_en_vivo", bundle)
    }

    /**
     * The channel argument is used as the event name itself.
     */
    fun trackLiveChannel(channel: String, channelName: String, fromToolbar: Boolean) {
        val bundle = Bundle()
        bundle.putString("video_title", channelName)
        bundle.putString(CATEGORY_MENU, if (fromToolbar) "en_vivo-icon" else "en_vivo")
        trackEvent(channel, bundle)
    }

    fun trackLiveVideo(event: LiveVideoEvent, fromToolbar: Boolean) {
        val bundle = Bundle()
        bundle.putString("type_of_streaming", "live")
        bundle.putString("video_title", event.description.normalize())
        bundle.putString(CATEGORY_MENU, if (fromToolbar) "en_vivo-icon" else "en_vivo")
        trackEvent("eventos_en_vivo", bundle)
    }

    /**
     * Identifies the empty screen only by the fragment's normalized screen name.
     */
    fun trackNoData(fragment: BaseContentFragment) {
        val bundle = Bundle()
        bundle.putString("screen_name", fragment.screenName.normalize())
        trackEvent("screen_content_not_available", bundle)
    }

    /**
     * Calendar open and close share the same bundle layout from getCalendarBundle and add the type
     * "calendar".
     */
    fun trackCalendarPickerOpen(sportItem: SportItem, activity: Activity?) {
        val bundle = getCalendarBundle(sportItem, activity)
        bundle.putString("type","calendar")
        trackEvent("calendar_open", bundle)
    }

    fun trackCalendarPickerClose(sportItem: SportItem, activity: Activity?) {
        val bundle = getCalendarBundle(sportItem, activity)
        bundle.putString("type","calendar")
        trackEvent("calendar_close", bundle)
    }

    /**
     * type defaults to null, and even then it is still written under "type".
     */
    fun trackCalendarDatePicked(date: Date, sportItem: SportItem, activity: Activity?, type: String? = null) {
        val bundle = getCalendarBundle(sportItem, activity)
        val dateFormatter = SimpleDateFormat(NEWS_DATE_FORMAT, Locale.ENGLISH)
        bundle.putString("date_selected", dateFormatter.format(date))
        bundle.putString("type", type)
        trackEvent("calendar_date_selection", bundle)
    }

    /**
     * Adds the normalized slider label to the calendar bundle as the selected date, with the type
     * "slider".
     */
    fun trackMatchdaySliderPicked(sportItem: SportItem, label: String?, activity: Activity?) {
        val bundle = getCalendarBundle(sportItem, activity)
        bundle.putString("date_selected", label.normalize())
        bundle.putString("type", "slider")
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        trackEvent("calendar_date_selection", bundle)
    }

    /**
     * Without a sport item, the label goes under "section" instead of under a sport key.
     */
    fun trackCalendarSliderPicked(date: Date, label: String?, activity: Activity?) {
        val bundle = Bundle()
        val dateFormatter = SimpleDateFormat(NEWS_DATE_FORMAT, Locale.ENGLISH)
        bundle.putString("date_selected", dateFormatter.format(date))
        bundle.putString("section", label.normalize())
        bundle.putString("type", "slider")
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        trackEvent("calendar_date_selection", bundle)
    }

    fun trackLiveSliderPicked(date: Date, activity: Activity?) {
        val bundle = Bundle()
        val dateFormatter = SimpleDateFormat(NEWS_DATE_FORMAT, Locale.ENGLISH)
        bundle.putString("date_selected", dateFormatter.format(date))
        bundle.putString("type", "slider")
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        trackEvent("calendar_date_selection", bundle)
    }

    private fun getCalendarBundle(sportItem: SportItem, activity: Activity?): Bundle {
        val bundle = Bundle()
        bundle.putString(sportItem.analyticsType, sportItem.name.normalize())
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        return bundle
    }

    fun trackCalendarPermissionGranted() {
        trackEvent("popup_calendar_access_given")
    }

    /**
     * The game name is built as "home vs away" before normalizing, so teams "Team A" and "Team B"
     * give "team_a_vs_team_b". Sport fields are added only when findSportItem returns an item.
     */
    fun trackAlerts(alertType: String?, alertMatchEvent: AlertMatchEvent, activity: Activity?) {
        val bundle = Bundle()
        bundle.putString("alert_type", alertType)
        bundle.putString("game_name", "${alertMatchEvent.homeName} vs ${alertMatchEvent.awayName}".normalize())
        bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        bundle.putString("sport_event_date", format.format(alertMatchEvent.startTime))

        val sportItem = alertMatchEvent.findSportItem()
        if (sportItem != null) {
            bundle.putString(sportItem.analyticsType, sportItem.name.normalize())
            bundle.putString("sport", sportItem.analyticsSportName.normalize())
        }
        trackEvent("alert", bundle)
    }

    /**
     * Open and close share one parameter layout; only the event name follows isOpen.
     */
    fun trackFilterButtonToogled(isOpen: Boolean, sportItem: SportItem?, page: LeagueDetailActivity.Page?, category: String?) {
        val event = if (isOpen) "filter_open" else "filter_close"
        val bundle = fillFilterParams(sportItem, page, category)
        trackEvent(event, bundle)
    }

    fun trackFilterSelected(sportItem: SportItem, page: LeagueDetailActivity.Page?, category: String?) {
        val bundle = fillFilterParams(sportItem, page, category)
        trackEvent("filter_selected", bundle)
    }

    /**
     * fillFilterParams already stores the sport item's name as filter_name. A non-null filterName
     * replaces it, and null keeps the item's name.
     */
    fun trackFilterSelected(sportItem: SportItem, page: LeagueDetailActivity.Page?, category: String?, filterName: String?) {
        val bundle = fillFilterParams(sportItem, page, category)
        if (filterName != null) {
            bundle.putString("filter_name", filterName)
        }
        trackEvent("filter_selected", bundle)
    }

    /**
     * League-page events keep the "_nav" form of the page's section, but here it is removed, so
     * "videos_nav" is sent as "videos". A page with no mapping leaves the section null.
     */
    private fun fillFilterParams(sportItem: SportItem?, page: LeagueDetailActivity.Page?, category: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, category)
        bundle.putString("filter_name", sportItem?.name.normalize())
        var section = getSection(page)
        // drop the "_nav" suffix of tab section names
        if (section != null && section.endsWith("_nav")) {
            section = section.substring(0, section.length - 4)
        }
        bundle.putString("section", section)
        return bundle
    }

    /**
     * The menu category is the sport's analytics name when there is a sport item, and "home"
     * otherwise. The category argument goes under "section".
     */
    fun trackFiveNewsScrolled(sportItem: SportItem?, category: String?) {
        val bundle = Bundle()
        bundle.putString(CATEGORY_MENU, sportItem?.analyticsSportName ?: CATEGORY_MENU_HOME)
        bundle.putString("section", category)
        if (sportItem != null) {
            bundle.putString(sportItem.analyticsType, sportItem.name.normalize())
        }
        trackEvent("five_news_viewed", bundle)
    }

    /**
     * The "_nav" section name from getSection is used as the event name itself.
     */
    fun trackLeagueDetailPages(page: LeagueDetailActivity.Page, sportItem: SportItem, activity: Activity?) {
        trackLeagueDetailPageSection(getSection(page), sportItem, activity)
    }

    /**
     * A null section logs nothing. The item's name is added only when its analyticsType is
     * non-null, because that type is the bundle key.
     */
    fun trackLeagueDetailPageSection(section: String?, sportItem: SportItem?, activity: Activity?) {
        if (section != null) {
            val bundle = Bundle()
            if (sportItem?.analyticsType != null) {
                bundle.putString(sportItem.analyticsType, sportItem.name.normalize())
            }
            bundle.putString(CATEGORY_MENU, (activity as? MenuCategoryName)?.menuCategoryName.normalize())
            trackEvent(section, bundle)
        }
    }

    /**
     * Unlisted pages, and a null page, give null. That suppresses league-page events and leaves
     * filter sections empty.
     */
    private fun getSection(page: LeagueDetailActivity.Page?): String? = when (page) {
        LeagueDetailActivity.Page.NEWS -> "noticias_nav"
        LeagueDetailActivity.Page.VIDEOS -> "videos_nav"
        LeagueDetailActivity.Page.CALENDAR -> "calendario_nav"
        LeagueDetailActivity.Page.STANDINGS -> "equipos_nav"
        LeagueDetailActivity.Page.RANKING -> "ranking_nav"
        LeagueDetailActivity.Page.GOALS -> "goleador_nav"
        LeagueDetailActivity.Page.PASSES -> "paseador_nav"
        LeagueDetailActivity.Page.CARDS -> "tarjetas_nav"
        else -> null
    }

    fun trackAdFailed(placement: String?, screenName: String?) {
    }
}
