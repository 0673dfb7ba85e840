/*
 * Decides whether a video or live event may be shown in a country based on its availableFor list.
 */
package com.galvimex.directv.util

import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.model.video.Video

/**
 * A null or empty list means available everywhere. Otherwise an entry must equal "all" or the
 * country, ignoring case. For example, ["AR","CO"] with "ar" gives true, and a null country
 * matches only "all".
 */
fun Video.isAvailableFor(country: String?): Boolean = (availableFor ?: emptyList<String>()).let {
    it.isEmpty() || it.any { availability ->
        availability.equals("all", ignoreCase = true) || availability.equals(country, ignoreCase = true)
    }
}

fun LiveVideoEvent.isAvailableFor(country: String?): Boolean = (availableFor ?: emptyList<String>()).let {
    it.isEmpty() || it.any { availability ->
        availability.equals("all", ignoreCase = true) || availability.equals(country, ignoreCase = true)
    }
}
