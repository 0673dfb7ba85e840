/*
 * Holds a read-only list of name/value override pairs, empty by default.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsPathResolverOverrideModel(val items: List<ItemModel> = listOf()) {

    data class ItemModel(
        val name: String = "",
        val value: String = ""
    )
}
