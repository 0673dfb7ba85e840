/*
 * Wraps one live, scheduled or catch-up video entry, mapped from JSON by Gson and passed between
 * Android components as a Parcelable. Most fields stay raw strings, and helper methods turn them
 * into typed answers: a start timestamp, status checks, a numeric match id and a resolved Sport.
 * The parsed start time drives sorting, the calendar day, the today check and the start passed to
 * both CalendarEvent and AlertMatchEvent. writeToParcel and CREATOR must keep exactly the same
 * field order, because the parcel holds no field names.
 */
package com.galvimex.directv.model.live

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.database.AlertMatchEventProvider
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.model.news.NewsSport
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.directv.util.calendar.CalendarEventProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every field is nullable or defaulted, so a JSON object missing any key still deserializes.
 * Flag-like values such as testEvent and matchDataAvailable stay strings and are read through the
 * helper methods below.
 */
data class LiveVideoEvent(@SerializedName("id") var id: String?,
                          @SerializedName("testEvent") var testEvent: String? = null,
                          @SerializedName("description") var description: String? = null,
                          @SerializedName("competitionName") var competitionName: String? = null,
                          @SerializedName("start") var start: String? = null,
                          @SerializedName("free") var free: Boolean = false,
                          @SerializedName("end") var end: String? = null,
                          @SerializedName("status") var status: String? = null,
                          @SerializedName("kind") var kind: String? = null,
                          @SerializedName("gsmMatchId") var gsmMatchId: String? = null,
                          @SerializedName("OptaCoreMatchId") var optaCoreMatchId: String? = null,
                          @SerializedName("OptaSDAPIMatchId") var OptaSDAPIMatchId: String? = null,
                          @SerializedName("homeTeamName") var homeTeamName: String? = null,
                          @SerializedName("awayTeamName") var awayTeamName: String? = null,
                          @SerializedName("linkURL") var linkURL: String? = null,
                          @SerializedName("homeTeamLogo") var homeTeamLogo: String? = null,
                          @SerializedName("awayTeamLogo") var awayTeamLogo: String? = null,
                          @SerializedName("availableIn24horusChannels") var availableIn24horusChannels: String? = null,
                          @SerializedName("channel24HoursVideoId") var channel24HoursVideoId: String? = null,
                          @SerializedName("channel24HoursLink") var channel24HoursLink: String? = null,
                          @SerializedName("channel24HoursShortName") var channel24HoursShortName: String? = null,
                          @SerializedName("matchDataAvailable") var matchDataAvailable: String? = null,
                          @SerializedName("teaserImageURL") var teaserImageURL: String? = null,
                          @SerializedName("thumbImageURL") var thumbImageURL: String? = null,
                          @SerializedName("sport") var sport: String? = null,
                          @SerializedName("availableFor") var availableFor: List<String>? = null,
                          @SerializedName("forgeSportName") var forgeSportName: String? = null,
                          @SerializedName("forgeCompetitionId") val forgeCompetitionId: String? = null,
                          @SerializedName("forgeCompetitionName") var forgeCompetitionName: String? = null,
                          @SerializedName("backgroundImage") var backgroundImage: String? = null,
                          @SerializedName("rights") var rights: String? = null,
                          @SerializedName("dvr") var dvr: List<Dvr>? = null) : CalendarEventProvider,
        AlertMatchEventProvider,
        Parcelable,
        Comparable<LiveVideoEvent> {

    // Null description and id become empty strings, and the start comes from getStartTime, so a
    // missing or bad start string gives the current time.
    override fun getCalendarEvent(): CalendarEvent =
            CalendarEvent(description ?: "", id ?: "", getStartTime(), analyticsSportName, forgeCompetitionName, true)

    // The caller supplies the suffix, and null team fields become empty strings, so
    // AlertMatchEvent gets non-null text except for the final argument.
    override fun getAlertMatchEvent(optaSdapiSuffix: String): AlertMatchEvent =
            AlertMatchEvent(
                    gsmMatchId ?: "",
                    optaSdapiSuffix,
                    homeTeamLogo ?: "",
                    awayTeamLogo ?: "",
                    homeTeamName ?: "",
                    awayTeamName ?: "",
                    getStartTime(),
                    null
            )

    // Orders events by parsed start time. Two events that both lack a start both read as the time
    // of the call, so their order relative to each other is not stable.
    override fun compareTo(other: LiveVideoEvent): Int = this.getStartTime().compareTo(other.getStartTime())

    // Resolved from the numeric sport id each time it is read
    val analyticsSportName: String? get() = when (sport?.toIntOrNull()) {
        // For example, sport "3" gives "beisbol". Ids 7 and 8, any other number, or a non-numeric
        // or null sport all give null.
        1 -> "futbol"
        2 -> "basquetbol"
        3 -> "beisbol"
        4 -> "tenis"
        5 -> "rugby"
        6 -> "golf"
        9 -> "nlf"
        else -> null
    }

    // String.toBoolean ignores case, so "TRUE" counts, while null or any other text gives false.
    fun isTestEvent(): Boolean = testEvent?.toBoolean() ?: false
    // The status is lowercased before the check, so "LIVE" or "Live" match, and a null status
    // gives false.
    fun isLiveEvent(): Boolean = status?.toLowerCase(Locale.ENGLISH) == STATUS_LIVE
    // The let runs even when status is null, and null equals neither constant, so it returns
    // false. Both "schedule" and "scheduled" count as future.
    fun isFutureEvent() = status?.toLowerCase().let {
        it == STATUS_SCHEDULED || it == STATUS_SCHEDULE
    }
    fun isTodayEvent() = DateUtils.isToday(getStartTime())

    // A new formatter is built on each call, so the SimpleDateFormat is never shared between
    // threads.
    fun getStartTime(): Long {
        // The ZZZ part expects a numeric offset such as "-0300" after a space. A start string in
        // any other form throws ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss ZZZ", Locale.getDefault())
        val date = try {
            // A null start and a parse failure both fall back to the current time, so callers
            // never get an error, only "now".
            start?.let { sdf.parse(it) } ?: Date()
        } catch (e: ParseException) {
            e.printStackTrace()
            Date()
        }

        return date.time
    }

    // Gives a Calendar keeping only the year and day of year of the start. Two events on the same
    // local day give equal millisecond values whatever their start hours.
    fun getStartDay(): Calendar {
        val startDate = Calendar.getInstance().apply {
            timeInMillis = getStartTime()
        }
        val year = startDate.get(Calendar.YEAR)
        val dayOfYear = startDate.get(Calendar.DAY_OF_YEAR)
        return startDate.apply {
            // Resetting to the epoch clears the hour, minute and second fields first. Setting YEAR
            // and DAY_OF_YEAR then moves only the date, leaving the time-of-day fields as they are
            // at the epoch in the default zone.
            timeInMillis = 0
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_YEAR, dayOfYear)
        }
    }

    // The id is trimmed before parsing. For example, " 42 " counts as a match, while "0", "null",
    // text or null give 0 and so false.
    fun isMatch() = (gsmMatchId?.trim()?.toLongOrNull() ?: 0) != 0L

    // Prefers gsmMatchId and falls back to optaCoreMatchId only when gsmMatchId is empty, null or
    // the literal text "null" in any case. A non-numeric id in either field gives 0.
    fun getGcmMatchId(): Long {
        return when {
            TextUtils.isEmpty(gsmMatchId) || gsmMatchId.equals("null", true) -> {
                if (TextUtils.isEmpty(optaCoreMatchId) || optaCoreMatchId.equals("null", true))
                    0
                else optaCoreMatchId?.toLongOrNull() ?: 0
            }
            else -> {
                // Unlike isMatch, this does no trimming, so a padded id such as " 42" gives 0
                // here.
                gsmMatchId?.toLongOrNull() ?: 0
            }
        }
    }

    // Only the text "true", in any case, gives true. An empty, null or other value gives false.
    fun isMatchDataAvailable() = when {
        TextUtils.isEmpty(matchDataAvailable) -> false
        else -> matchDataAvailable?.toLowerCase()?.toBoolean() ?: false
    }

    // TextUtils.equals also treats two nulls as equal, but the constant is never null, so a null
    // status gives false.
    fun isCatchUp() = TextUtils.equals(status?.toLowerCase(), STATUS_CATCH_UP)

    // Takes the first NewsSport in declaration order whose string id matches forgeSportName or
    // competitionName, or whose numeric id matches the parsed sport. When no entry matches, a null
    // local id is passed on to the config lookup.
    fun resolveSport(): Sport? {
        val newsEnum = NewsSport.values().firstOrNull {
            it.remoteSportStringId == forgeSportName ||
                    it.remoteSportStringId == competitionName ||
                    it.remoteSportNumId == sport?.toIntOrNull()
        }
        return DirectvApi.config.getSport(newsEnum?.localSportId)
    }

    // The write order here is the read order in CREATOR. Adding, removing or moving a field on
    // only one side shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(testEvent)
        parcel.writeString(description)
        parcel.writeString(competitionName)
        parcel.writeString(start)
        // The Boolean is written as an int, 1 or 0, and read back as "not 0".
        parcel.writeInt(if (free) 1 else 0)
        parcel.writeString(end)
        parcel.writeString(status)
        parcel.writeString(kind)
        parcel.writeString(gsmMatchId)
        parcel.writeString(optaCoreMatchId)
        parcel.writeString(OptaSDAPIMatchId)
        parcel.writeString(homeTeamName)
        parcel.writeString(awayTeamName)
        parcel.writeString(linkURL)
        parcel.writeString(homeTeamLogo)
        parcel.writeString(awayTeamLogo)
        parcel.writeString(availableIn24horusChannels)
        parcel.writeString(channel24HoursVideoId)
        parcel.writeString(channel24HoursLink)
        parcel.writeString(channel24HoursShortName)
        parcel.writeString(matchDataAvailable)
        parcel.writeString(teaserImageURL)
        parcel.writeString(thumbImageURL)
        parcel.writeString(sport)
        parcel.writeStringList(availableFor)
        parcel.writeString(forgeSportName)
        parcel.writeString(forgeCompetitionId)
        parcel.writeString(forgeCompetitionName)
        parcel.writeString(backgroundImage)
        parcel.writeString(rights)
        // The dvr list is written as a presence flag, then a count, then each element. This keeps
        // a null list apart from an empty one.
        if (dvr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dvr!!.size)
            // Each Dvr writes itself into the same parcel, and Dvr.CREATOR reads it back in the
            // same position.
            dvr!!.mapIndexed { _, e ->
                e.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Public kind codes kept for callers. They are not referenced inside this class.
         */
        const val LIVE_KIND = "30006"
        const val REPLAY_KIND = "30008"

        /**
         * The status constants are lowercase because every status check lowercases the field
         * first.
         */
        private const val STATUS_LIVE = "live"
        private const val STATUS_SCHEDULE = "schedule"
        private const val STATUS_SCHEDULED = "scheduled"
        private const val STATUS_CATCH_UP = "catch up"

        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveVideoEvent> {
            override fun createFromParcel(parcel: Parcel): LiveVideoEvent {
                // The named arguments follow the write order exactly. Reordering them without
                // changing writeToParcel would put values into the wrong fields.
                return LiveVideoEvent(
                        id = parcel.readString(),
                        testEvent = parcel.readString(),
                        description = parcel.readString(),
                        competitionName = parcel.readString(),
                        start = parcel.readString(),
                        free = parcel.readInt() != 0,
                        end = parcel.readString(),
                        status = parcel.readString(),
                        kind = parcel.readString(),
                        gsmMatchId = parcel.readString(),
                        optaCoreMatchId = parcel.readString(),
                        OptaSDAPIMatchId = parcel.readString(),
                        homeTeamName = parcel.readString(),
                        awayTeamName = parcel.readString(),
                        linkURL = parcel.readString(),
                        homeTeamLogo = parcel.readString(),
                        awayTeamLogo = parcel.readString(),
                        availableIn24horusChannels = parcel.readString(),
                        channel24HoursVideoId = parcel.readString(),
                        channel24HoursLink = parcel.readString(),
                        channel24HoursShortName = parcel.readString(),
                        matchDataAvailable = parcel.readString(),
                        teaserImageURL = parcel.readString(),
                        thumbImageURL = parcel.readString(),
                        sport = parcel.readString(),
                        availableFor = parcel.createStringArrayList(),
                        forgeSportName = parcel.readString(),
                        forgeCompetitionId = parcel.readString(),
                        forgeCompetitionName = parcel.readString(),
                        backgroundImage = parcel.readString(),
                        rights = parcel.readString(),
                        dvr = if (parcel.readInt() == 0) null else {
                            // The count is read only after a non-zero presence flag, which mirrors
                            // the writer.
                            val size = parcel.readInt()
                            ArrayList<Dvr>(size).apply {
                                for (i in 0 until size) {
                                    add(Dvr.CREATOR.createFromParcel(parcel))
                                }
                            }
                        })
            }

            // Returns an array of nulls that the framework fills when it unparcels an array of
            // events.
            override fun newArray(size: Int): Array<LiveVideoEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
