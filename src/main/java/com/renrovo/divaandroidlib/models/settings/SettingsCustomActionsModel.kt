/*
 * Mutable holder of custom action items, each with three nullable strings.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsCustomActionsModel{
    var items : MutableList<ItemModel> = mutableListOf()

    class ItemModel (var id : String? = null, var icon : String? = null, var analyticsTag : String? = null)
}
