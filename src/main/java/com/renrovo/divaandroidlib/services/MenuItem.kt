/*
 * Describes a menu entry whose identity is its id alone, compared without regard to case, so
 * "Live" and "LIVE" are equal and collide in sets and maps.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel

data class MenuItem (val id:String,
                     val title:String,
                     val analyticsTag:String,
                     val type: MenuItemType,
                     val navigationLink:String="",
                     val pollingInterval: Long = 0,
                     val videoList: SettingsVideoListModel.ItemModel? = null) {

    override fun equals(other: Any?): Boolean {
        val r:MenuItem? = other as? MenuItem
        return if (r!=null) this.id.equals(r.id, ignoreCase = true) else false
    }

    /**
     * Each char is upper-cased and then lower-cased, so 'A' and 'a' both hash as 'a', which keeps
     * the hash consistent with the case-insensitive equals.
     */
    override fun hashCode(): Int =
        id.fold(0) { h, c -> 31 * h + Character.toLowerCase(Character.toUpperCase(c)).hashCode() }
}
