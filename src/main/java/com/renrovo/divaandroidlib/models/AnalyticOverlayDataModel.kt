/*
 * Mutable record of overlay details and time spent: strings default to empty, the type to null and
 * the time to zero.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.MenuItemType

data class AnalyticOverlayDataModel(
    var overlay_id: String  = "",
    var overlay_template: String  = "",
    var overlay_mode: String  = "",
    var overlay_type: MenuItemType? = null,
    var time_spent:Int = 0
)
