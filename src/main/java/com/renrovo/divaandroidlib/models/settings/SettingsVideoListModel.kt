/*
 * Models a list of video feed items and picks the colour an item is drawn with. Each ItemModel
 * carries a feed URL, word tags, a behaviour and a template, which default to SWITCH and
 * SIDEBYSIDE. getColor starts from the "base3" custom colour and replaces it with the item's
 * resolved highlight colour when that parses. On phones it reads the light variant.
 */
package com.renrovo.divaandroidlib.models.settings

import android.app.Activity
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.services.StringResolverService

class SettingsVideoListModel @JvmOverloads constructor(
        val items: List<ItemModel> = listOf()
) {

    enum class Behaviours(val value: String) {
        SWITCH("switch"),
        MULTIVIEW("multiview"),
        MULTISTREAM_SWITCH("multistream_switch"),
        MULTISTREAM_MULTIVIEW("multistream_multiview")
    }

    enum class Templates {
        FULLPAGE,
        FULL_VIDEO,
        SIDEBYSIDE,
        LEFTSIDEVIDEO,
        RIGHTSIDEVIDEO
    }

    /**
     * highlightColor and highlightColorLight have no defaults, so every constructor call must pass
     * them, even as null.
     */
    data class ItemModel(
            val feedUrl: String = "",
            val wordTag: String = "",
            val wordTagNoVideo: String = "",
            val behaviour: Behaviours = Behaviours.SWITCH,
            val redirectOnClick: Boolean = false,
            val template: Templates = Templates.SIDEBYSIDE,
            val highlightColor: String?,
            val highlightColorLight: String?,
            val analyticsTag: String = "",
            val pollingInterval: Long = 0,
            val wordTagHeader: String = "") {

        companion object {
            // Uses the item's highlight colour when it parses, else the base colour; without an item, the overlay highlight colour.
            fun getColor(activity: Activity, videoList: ItemModel?, settings: SettingsModel, resolver: StringResolverService): Int {
                val isPhone = Commons.Android.isSmartPhone(activity)
                // This "base3" value stays the result when an item is given but its highlight
                // colour fails to parse.
                var content = settings.customColor.getColor("base3", resolver)
                // Because also returns its non-null receiver, the run branch below runs only for a
                // null item, never after a failed parse.
                videoList?.also {
                    if (isPhone) {
                        Commons.Colors.parseColor(resolver.resolve(it.highlightColorLight))?.also {
                            content = it
                        }
                    } else {
                        Commons.Colors.parseColor(resolver.resolve(it.highlightColor))?.also {
                            content = it
                        }
                    }
                } ?: run {
                    content = if (isPhone) settings.customColor.getColor("overlayHighlightFgLight", resolver)
                    else settings.customColor.getColor("overlayHighlightFg", resolver)
                }

                return content
            }
        }
    }
}
