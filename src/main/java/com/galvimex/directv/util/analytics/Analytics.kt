package com.galvimex.directv.util.analytics

import android.os.Bundle
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.normalize

/**
 * Selection events of list items (favourite teams and national teams).
 */
object Analytics {

    const val CATEGORY_FAVORITES_TEAMS = "equipos"
    const val CATEGORY_FAVORITES_NATIONAL = "selecciones"

    private const val EVENT_SELECT_ITEM = "select_item"
    private const val EVENT_UNSELECT_ITEM = "unselect_item"

    object Pages {
        const val MENU_FAVORITES = "favorites"
    }

    /**
     * Logs select_item or unselect_item with the item's normalized name, category and screen.
     */
    fun trackSelectionItem(itemName: String?, isSelected: Boolean, item_category_1: String?, screen_name: String?) {
        val bundle = Bundle().apply {
            putString("item_name", itemName.normalize())
            putString("item_category", item_category_1)
            putString("screen_name", screen_name)
        }
        FirebaseAnalyticsUtils.trackEvent(if (isSelected) EVENT_SELECT_ITEM else EVENT_UNSELECT_ITEM, bundle)
    }
}
