/*
 * Builds intents for opening the brand's Facebook, Twitter and Instagram profiles and for sharing
 * news text, and converts HTML into styled text. Social handles and ids are read from the init
 * config held by PreferenceUtils each time a link is built. Each profile intent first checks
 * whether the native app is installed and uses its deep-link scheme; otherwise it opens the web
 * profile in WebActivity. Every share text ends with the Play Store link.
 */
package com.galvimex.directv.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.web.WebActivity
import java.util.Locale

/**
 * Prefixed to News.link in the share text, so article links are expected to be site-relative
 * paths.
 */
const val DTV_BASE_URL = "http://www.directvsports.com"

/**
 * Each template takes one account value through String.format; a missing config or setting is
 * inserted as the text "null".
 */
const val FB_BASE_URL = "https://www.facebook.com/%s"
const val FB_PROFILE_URL = "fb://page/%s"
const val INSTAGRAM_PROFILE_URL = "instagram://user?username=%s"
const val TW_PROFILE_URL = "twitter://user?screen_name=%s"
const val PACKAGE_NAME_FB = "com.facebook.katana"
const val PACKAGE_NAME_TW = "com.twitter.android"
const val PACKAGE_NAME_INSTAGRAM = "com.instagram.android"
const val TW_BASE_URL = "https://twitter.com/%s"
const val INSTAGRAM_BASE_URL = "http://instagram.com/%s"

/**
 * Reads the config on every call, so it reflects whatever init config is stored at that moment.
 */
fun getFBDirecTVAccountLink(): String =
    FB_BASE_URL.format(PreferenceUtils.getInitConfig()?.settings?.facebookAccountName)

fun getTWDirecTVAccountLink(): String =
    TW_BASE_URL.format(PreferenceUtils.getInitConfig()?.settings?.twitterAccountName)

val instagramDirecTVAccountLink: String
    get() = INSTAGRAM_BASE_URL.format(PreferenceUtils.getInitConfig()?.settings?.instagramAccountName)

/**
 * getPackageInfo throws when the Facebook app is absent, and the catch then returns the web
 * fallback. The deep link uses the embedded page id, but the web fallback uses the account name.
 */
fun getOpenFacebookIntent(context: Context): Intent = try {
    context.packageManager.getPackageInfo(PACKAGE_NAME_FB, 0)
    Intent(Intent.ACTION_VIEW, Uri.parse(FB_PROFILE_URL.format(PreferenceUtils.getInitConfig()?.settings?.facebookEmbededId)))
} catch (e: Exception) {
    WebActivity.getLaunchIntent(context, getFBDirecTVAccountLink())
}

fun getOpenTwitterIntent(context: Context): Intent = try {
    context.packageManager.getPackageInfo(PACKAGE_NAME_TW, 0)
    Intent(Intent.ACTION_VIEW, Uri.parse(TW_PROFILE_URL.format(PreferenceUtils.getInitConfig()?.settings?.twitterAccountName)))
} catch (e: Exception) {
    WebActivity.getLaunchIntent(context, getTWDirecTVAccountLink())
}

fun getOpenInstagramIntent(context: Context): Intent = try {
    context.packageManager.getPackageInfo(PACKAGE_NAME_INSTAGRAM, 0)
    Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_PROFILE_URL.format(PreferenceUtils.getInitConfig()?.settings?.instagramAccountName)))
} catch (e: Exception) {
    WebActivity.getLaunchIntent(context, instagramDirecTVAccountLink)
}

fun getShareIntent(article: News): Intent = Intent(Intent.ACTION_SEND).apply {
    type = "text/plain"
    putExtra(
        Intent.EXTRA_TEXT, "${article.headLine}"
        + "\n\n$DTV_BASE_URL${article.link}"
        + "\n\n$storeLink"
    )
    // Title and subject are added only when a headline exists; the subject carries the sport name.
    if (!TextUtils.isEmpty(article.headLine)) {
        putExtra(Intent.EXTRA_TITLE, article.headLine)
        putExtra(Intent.EXTRA_SUBJECT, article.sportName)
    }
}

fun getShareIntent(text: String): Intent = Intent(Intent.ACTION_SEND).apply {
    type = "text/plain"
    putExtra(Intent.EXTRA_TEXT, "$text\n\n$storeLink")
}

/**
 * Returns the share intent pinned to the first activity whose package or activity name contains
 * type, or null when no activity matches. Only the candidate names are lowercased, so type must be
 * passed in lowercase to match.
 */
fun getShareIntentForType(context: Context, type: String, article: News): Intent? {
    val shareIntent = getShareIntent(article).apply { this.type = "text/plain" }
    val resInfo = context.packageManager.queryIntentActivities(shareIntent, 0)
    val resInfoTwitter = resInfo.find {
        it.activityInfo.packageName.lowercase(Locale.getDefault()).contains(type) ||
                it.activityInfo.name.lowercase(Locale.getDefault()).contains(type)
    }
    return if (resInfoTwitter != null) {
        shareIntent.apply { setPackage(resInfoTwitter.activityInfo?.packageName) }
    } else null
}

/**
 * Uses legacy mode on API 24+ and the older single-argument overload below it, so both paths parse
 * HTML the same way.
 */
@Suppress("DEPRECATION")
fun fromHtmlCompat(source: String): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(source)
    }

private const val storeLink = "https://play.google.com/store/apps/details?id=com.fwc2014.directvpan.and"
