package com.galvimex.directv.model.init.sport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galvimex.directv.model.init.ad.ConfigAdItem
import com.galvimex.directv.util.normalize

data class SportItem(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("opta_id")
    val optaId: String? = null,

    @SerializedName("opta_season")
    val optaSeason: String? = null,

    @SerializedName("items")
    val items: MutableList<String>? = null,

    @SerializedName("is_expandable")
    val isExpandable: Boolean = false,

    @SerializedName("media_content_url")
    val mediaContentUrl: String? = null,

    @SerializedName("team_logos_url")
    val teamLogosUrl: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("calendar_type")
    val calendarType: String? = null,

    @SerializedName("analytics_type")
    val analyticsType: String? = null,

    @SerializedName("app_nexus")
    val appNexus: ConfigAdItem? = null,

    @SerializedName("is_stats_api")
    val isStatsApi: Boolean = false,

    @SerializedName("stats_league_id")
    val statsLeagueId: String? = null,

    @SerializedName("stats_season")
    val statsSeason: String? = null,

    @SerializedName("stats_api_params")
    val statsApiParams: MutableList<SportItemStatsParams>? = null,

    /*---------Next params are not directly from server---------*/

    var menuItems: MutableList<SportItem>? = null,

    var optaSdapiSuffix: String? = null,

    var sportId: String? = null,

    var parentId: Int = 0

) : Parcelable {

    /**
     * Recomputed on every read, like hasSeason and hasChildren: Gson sets the ids after the
     * constructor has run. It is true when either the Opta or the Stats league id is non-empty.
     */
    val hasDataId get() = !(optaId.isNullOrEmpty() && statsLeagueId.isNullOrEmpty())

    val hasSeason get() = !(optaSeason.isNullOrEmpty() && statsSeason.isNullOrEmpty())

    val hasChildren get() = !items.isNullOrEmpty()

    /**
     * Reads must follow writeToParcel field for field in the same order. isExpandable travels as a
     * byte and isStatsApi as an int, so each read must match its write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ConfigAdItem::class.java.classLoader),
        parcel.readInt() > 0,
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(SportItemStatsParams.CREATOR),
        parcel.createTypedArrayList(CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Resolves the child ids in items to SportItem objects from sport.items, keeping the order of
     * items. Ids with no match are dropped, and a null items leaves menuItems null.
     */
    fun commit(sport: Sport) {
        this.menuItems = items?.mapNotNull { itemId -> sport.items?.find { it.id == itemId } }?.toMutableList()
        this.sportId = sport.id
        this.optaSdapiSuffix = sport.optaSdapiSuffix
    }

    val analyticsSportName: String?
        get() {
            // Known sport ids map to fixed analytics names. For example, "american-football"
            // becomes "nfl" before normalizing. Any other id, including null, passes through
            // unchanged.
            val name = when (sportId) {
                "baseball" -> "beisbol"
                "tennis" -> "tenis"
                "american-football" -> "nfl"
                "all" -> "todos"
                "golf" -> "golf"
                "football" -> "futbol"
                "basketball" -> "basquetbol"
                else -> sportId
            }
            return name.normalize()
        }

    fun getTournamentType(): Type {
        // Only an exact "cup" gives CUP. A null or any other type counts as DOMESTIC.
        return if (this.type == "cup") Type.CUP else Type.DOMESTIC
    }

    override fun toString(): String {
        // Counts the resolved menuItems rather than items, so it shows null until commit has run.
        return "$id children: ${menuItems?.size} + exp: $isExpandable"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(optaId)
        parcel.writeString(optaSeason)
        parcel.writeStringList(items)
        parcel.writeByte((if (isExpandable) 1 else 0).toByte())
        parcel.writeString(mediaContentUrl)
        parcel.writeString(teamLogosUrl)
        parcel.writeString(type)
        parcel.writeString(calendarType)
        parcel.writeString(analyticsType)
        parcel.writeParcelable(appNexus, flags)
        parcel.writeInt(if (isStatsApi) 1 else 0)
        parcel.writeString(statsLeagueId)
        parcel.writeString(statsSeason)
        parcel.writeTypedList(statsApiParams)
        // Children are parcelled recursively through this same CREATOR.
        parcel.writeTypedList(menuItems)
        parcel.writeString(optaSdapiSuffix)
        parcel.writeString(sportId)
        parcel.writeInt(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SportItem> {
        const val CALENDAR_TYPE_SLIDER = "slider"

        override fun createFromParcel(parcel: Parcel): SportItem {
            return SportItem(parcel)
        }

        override fun newArray(size: Int): Array<SportItem?> {
            return arrayOfNulls(size)
        }
    }

    enum class Type {
        DOMESTIC,
        CUP
    }
}
