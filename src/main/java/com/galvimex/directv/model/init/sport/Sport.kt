/*
 * Describes one sport from the app configuration together with its competitions (SportItem), and
 * builds two synthetic sports: an "all" entry and a favourites entry. Gson fills the constructor
 * fields. menuItems lists item ids in display order, and getMenuList resolves those ids against
 * items. commit hands this sport to each item's commit.
 */
package com.galvimex.directv.model.init.sport

import android.content.Context
import android.graphics.Color

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.util.PreferenceUtils

class Sport(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("color")
    private val color: String? = null,
    @SerializedName("is_hide_from_menu")
    val isHdeFromMenu: Boolean = false,
    @SerializedName("single_item")
    private val singleItem: String? = null,
    @SerializedName("items")
    val items: List<SportItem>? = null,
    @SerializedName("opta_sdapi_suffix")
    val optaSdapiSuffix: String? = null,
    @SerializedName("dfp_ad_unit")
    val dfpAdUnit: String? = null,
    @SerializedName("media_content_url")
    val mediaContentUrl: String? = null,
    @SerializedName("results_view")
    val resultsView: String? = null,
    @SerializedName("menu_items")
    val menuItems: MutableList<String>? = null
) {

    /**
     * Unknown or null ids, including ID_ALL and "fav", map to 0, which is not a valid drawable
     * resource.
     */
    fun getSportIcon(): Int = when (id) {
        ID_BASEBALL -> R.drawable.ic_menu_baseball
        ID_TENNIS -> R.drawable.ic_menu_tennis
        ID_AMFOOT -> R.drawable.ic_menu_american_football
        ID_GOLF -> R.drawable.ic_menu_golf
        ID_RUGBY -> R.drawable.ic_menu_rugby
        ID_FOOTBALL -> R.drawable.ic_menu_football
        ID_BASKET -> R.drawable.ic_menu_basketball
        else -> 0
    }

    /**
     * Color.parseColor throws on a null or malformed string, and the getter then falls back to
     * transparent. For example, "#FF0000" parses, while "abc" yields transparent.
     */
    val colorInt: Int
        get() = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.TRANSPARENT
        }

    val hasChildren: Boolean
        get() = !menuItems.isNullOrEmpty()

    /**
     * Keeps the order of menuItems and drops ids that have no matching item. The result is null if
     * menuItems is null, and an empty list if only items is null.
     */
    fun getMenuList() = menuItems?.mapNotNull { gid -> items?.find { it.id == gid } }

    /**
     * Returns the first item whose id equals singleItem; a null singleItem matches an item whose
     * id is also null.
     */
    fun getSingleMenuItem() = items?.find { it.id == singleItem }

    fun isWorkedWithoutCompetition(): Boolean {
        return false
    }

    fun commit() {
        items?.forEach { it.commit(this) }
    }

    fun getSportItem(competitionId: String?): SportItem? {
        // Matches either the Opta id or the stats league id, and the first matching item wins.
        return items?.find { it.optaId == competitionId || it.statsLeagueId == competitionId }
    }

    companion object {

        const val ID_ALL = "all"
        const val ID_FOOTBALL = "football"
        const val ID_BASEBALL = "baseball"
        const val ID_BASKET = "basketball"
        const val ID_TENNIS = "tennis"
        const val ID_AMFOOT = "american-football"
        const val ID_GOLF = "golf"
        const val ID_RUGBY = "rugby"
        const val ID_FIFA = "rusia_2018"

        /**
         * Builds a synthetic sport with no items. Its ad unit comes from the global config's home
         * interstitial, and mediaContentUrl reuses the "all" id.
         */
        fun getSportAll(context: Context): Sport {
            val name = context.getString(R.string.sport_all)
            val allSportColor = getAllSportColor()
            return Sport(
                ID_ALL,
                name,
                allSportColor,
                isHdeFromMenu = false,
                singleItem = null,
                items = null,
                optaSdapiSuffix = null,
                dfpAdUnit = DirectvApi.config.appNexusGlobal?.home?.interestitial,
                mediaContentUrl = ID_ALL,
                resultsView = null,
                menuItems = null
            )
        }

        private fun getAllSportColor(): String {
            // Falls back to black when no init config is stored or the config has no such color.
            return PreferenceUtils.getInitConfig()?.colorHomeAllSports ?: "#000000"
        }

        fun getSportFavorites(): Sport {
            // Resolves each stored favourite id to a SportItem and drops ids that the config no
            // longer has. It sets each resolved item's parentId to the favourites menu id, then
            // sorts the items by name.
            val list = PreferenceUtils.getFavoritesIds()
                .mapNotNull { DirectvApi.config.getSportItemById(it)?.also { i -> i.parentId = R.id.menu_favorites } }
                .sortedBy { it.name }
            val allSportColor = getAllSportColor()
            // Uses "fav" as both id and name. menuItems repeats the sorted item ids, skipping null
            // ones, so getMenuList returns the favourites in name order.
            return Sport(
                "fav",
                "fav",
                allSportColor,
                isHdeFromMenu = false,
                singleItem = null,
                items = list,
                optaSdapiSuffix = null,
                dfpAdUnit = null,
                resultsView = null,
                mediaContentUrl = null,
                menuItems = list.mapNotNull { it.id }.toMutableList()
            )
        }

        fun getSportsWorkedWithoutCompetitionId(): List<String> {
            return listOf(ID_FOOTBALL, ID_BASKET)
        }
    }
}
