/*
 * Holds tracking items in a mutable list; each item carries a nullable type and nine nullable
 * numbered setting strings.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsMediaTrackingModel {
    class ItemModel(
        var type: String? = null,
        var settings1: String? = null,
        var settings2: String? = null,
        var settings3: String? = null,
        var settings4: String? = null,
        var settings5: String? = null,
        var settings6: String? = null,
        var settings7: String? = null,
        var settings8: String? = null,
        var settings9: String? = null
    )

    /**
     * Starts empty; items can be appended after construction.
     */
    var items: MutableList<ItemModel> = mutableListOf()
}
