package com.galvimex.directv.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.favorites.FavoritesSetUpActivity
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.matchcenter.MatchCenterActivity
import com.galvimex.directv.ui.settings.SettingsActivity
import com.galvimex.directv.ui.social.SocialActivity
import com.galvimex.directv.ui.video.VideosActivity

/**
 * Query parameter of an account link that carries a token for the app account.
 */
private const val PARAM_ACCOUNT_TOKEN = "token"

/**
 * An account link (app launch or push) may carry a token under "token"; it is kept on the app
 * account as its deep-link token. Links without one change nothing.
 */
fun handleDeepLinkForAccount(uri: Uri?) {
    val token = uri?.getQueryParameter(PARAM_ACCOUNT_TOKEN)?.takeIf { it.isNotEmpty() } ?: return
    AccountUtils.saveTokenDeepLink(DirectvApi.context, token)
}

/**
 * Opens, once, the screen the Home intent's link names by its host (app scheme, e.g.
 * "directv://live") or its last path segment (web link): live, matchcenter, videos, social,
 * settings or favorites. The link is then removed from the intent; other links open nothing.
 */
fun handleDeepLinkForScreen(activity: Activity) {
    val uri = activity.intent?.data ?: return
    val isWebLink = uri.scheme.equals("http", true) || uri.scheme.equals("https", true)
    val screen = (if (isWebLink) uri.lastPathSegment else uri.host)?.lowercase() ?: return
    val intent: Intent = when (screen) {
        "live" -> LiveActivity.getLaunchIntent(activity)
        "matchcenter" -> MatchCenterActivity.getLaunchIntent(activity)
        "videos" -> VideosActivity.getLaunchIntent(activity)
        "social" -> SocialActivity.getLaunchIntent(activity)
        "settings" -> SettingsActivity.getLaunchIntent(activity)
        "favorites" -> FavoritesSetUpActivity.getLaunchIntent(activity)
        else -> null
    } ?: return
    activity.intent.data = null
    activity.startActivity(intent)
}
