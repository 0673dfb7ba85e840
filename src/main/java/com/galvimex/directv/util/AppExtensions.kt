/*
 * Extension helpers that set system UI flags, walk the configured sport hierarchy, find the
 * analytics section for a fragment, and turn sport names into placeholder images. Every sport
 * lookup flattens the item lists of the sports in DirectvApi.config and scans them in order, so
 * each call scans the config again. A free-text sport name goes through getSportId to a fixed id,
 * and getVideoPlaceholder maps that id to a drawable. Unknown names become "all" and then get the
 * common placeholder.
 */
package com.galvimex.directv.util

import android.app.Activity
import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment

import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.news.News
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.util.analytics.SectionName
import com.galvimex.perform.AbstractSportEvent

/**
 * Lays content out behind the system bars with stable insets but leaves the bars visible;
 * assigning the value drops any other flags set before.
 */
fun Activity.requestFullScreen() {
    with(window.decorView) {
        systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
    }
}

/**
 * Sets or clears only the four hide/immersive flags with bitwise or/and-inverse, so other flags
 * already on the decor view keep their state.
 */
fun Activity.setImmersiveMode(immersive: Boolean) {
    with(window.decorView) {
        systemUiVisibility = when {
            immersive -> systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            else -> systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        }
    }
}

/**
 * The parent is the first flattened item whose child id list contains this id; the result is null
 * when the config has no sports or no item lists this one.
 */
fun SportItem.lookupParent(): SportItem? {
    val sportItems = DirectvApi.config.sports?.flatMap { it.items ?: listOf() }
    val parent = sportItems?.firstOrNull { it.items?.contains(id) == true }
    return parent
}

/**
 * Ancestors come nearest first: for C under B under A, C.parentList() returns [B, A]. The loop
 * needs the hierarchy to be acyclic to end.
 */
fun SportItem.parentList(): List<SportItem> {
    val ret = mutableListOf<SportItem>()
    var parent = lookupParent()
    while (parent != null) {
        ret.add(parent)
        parent = parent.lookupParent()
    }

    return ret
}

/**
 * The first item whose optaId equals the event's competition id wins.
 */
fun AbstractSportEvent.findSportItem(): SportItem? {
    val sportItems = DirectvApi.config.sports?.flatMap { it.items ?: listOf() }
    return sportItems?.firstOrNull { it.optaId == competition?.id }
}

fun AlertMatchEvent.findSportItem(): SportItem? {
    val sportItems = DirectvApi.config.sports?.flatMap { it.items ?: listOf() }
    return sportItems?.firstOrNull { it.optaId == competitionId }
}

/**
 * The nearest ancestor fragment that implements SectionName wins; failing that, the hosting
 * activity is used if it implements it, else the result is null.
 */
fun Fragment.lookupSectionName(): SectionName? {
    var parent: Fragment? = parentFragment
    while (parent != null) {
        if (parent is SectionName) {
            return parent
        }
        parent = parent.parentFragment
    }
    return AppHelper.lookupActivity(context) as? SectionName
}

/**
 * Matches English and Spanish spellings, with and without accents, ignoring case; e.g. "FÚTBOL"
 * and "Football" both give "football".
 */
fun String?.getSportId(): String = when {
    "Soccer".equals(this, ignoreCase = true) || "Fútbol".equals(
            this,
            ignoreCase = true
    ) || "Futbol".equals(this, ignoreCase = true) || "Football".equals(
            this,
            ignoreCase = true
    ) -> "football"
    "Basketball".equals(this, ignoreCase = true) || "BÁSQUET".equals(
            this,
            ignoreCase = true
    ) || "Basquet".equals(this, ignoreCase = true) -> "basketball"
    "Golf".equals(this, ignoreCase = true) -> "golf"
    "Tennis".equals(this, ignoreCase = true) || "Tenis".equals(this, ignoreCase = true) -> "tennis"
    "Baseball".equals(this, ignoreCase = true) || "Béisbol".equals(this, ignoreCase = true) -> "baseball"
    "Rugby".equals(this, ignoreCase = true) -> "rugby"
    // Runs only after every exact name fails, so any other name containing "american", e.g.
    // "American Football", maps here; null falls through to "all".
    this?.lowercase()?.contains("american") == true -> "american-football"
    else -> "all"
}

/**
 * A null sportName yields a null id, which selects the common placeholder.
 */
fun Video.getPlaceholder(): VideoPlaceholder {
    val id = sportName?.getSportId()

    return getVideoPlaceholder(id)
}

fun News.getPlaceholder(): VideoPlaceholder {
    val id = sportName?.getSportId()

    return getVideoPlaceholder(id)
}

private fun getVideoPlaceholder(sportId: String?) = when (sportId) {
    "baseball" -> VideoPlaceholder(R.drawable.bg_list_item_video_baseball)
    "tennis" -> VideoPlaceholder(R.drawable.bg_list_item_video_tennis)
    "american-football" -> VideoPlaceholder(R.drawable.bg_list_item_video_amfoot)
    "golf" -> VideoPlaceholder(R.drawable.bg_list_item_video_golf)
    "rugby" -> VideoPlaceholder(R.drawable.bg_list_item_video_rugby)
    "football" -> VideoPlaceholder(R.drawable.bg_list_item_video_football)
    "basketball" -> VideoPlaceholder(R.drawable.bg_list_item_video_basket)
    else -> VideoPlaceholder(R.drawable.bg_list_item_video_common)
}

/**
 * Returns null both for null input and when parsing throws.
 */
fun String?.toUriOrNull(): Uri? = try {
    this?.let { Uri.parse(this) }
} catch (e: Exception) {
    null
}
