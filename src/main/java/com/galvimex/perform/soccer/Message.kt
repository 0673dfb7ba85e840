/*
 * Holds one match timeline event read from JSON, with getters that turn its text fields into
 * numbers and an enum. Period, minute and second become ints, and lastModified becomes epoch
 * millis; each falls back to 0 when it is missing or cannot be read. Ordering goes through the
 * companion comparator, which sorts by period, then minute, then second, then lastModified. The
 * raw type text is matched against the Type entries, each of which pairs that text with an event
 * icon. teamId, player1 and player2 carry no serialized name and are not set in this class.
 */
package com.galvimex.perform.soccer

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.galvimex.directv.R
import com.galvimex.directv.ui.matchcenter.match.timeline.TimelineMessage
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Message(
        @SerializedName("id") override var id: String,
        @SerializedName("comment") var comment: String? = null,
        @SerializedName("lastModified") var lastModified: String? = null,
        @SerializedName("minute") var minute: String? = null,
        @SerializedName("period") var period: String? = null,
        @SerializedName("second") var second: String? = null,
        @SerializedName("time") var time: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("playerRef1") var playerRef1: String? = null,
        @SerializedName("playerRef2") var playerRef2: String? = null
) : Comparable<Message>, TimelineMessage {

    var teamId: String? = null

    var player1: Player? = null

    var player2: Player? = null

    // lastModified as epoch millis, 0 when missing or unparsable
    fun getLastModified(): Long {
        val date: Date? = try {
            // A missing lastModified skips parsing, and text that does not fit dateFormat throws
            // ParseException, which is logged; both cases end in a null date.
            lastModified?.let { dateFormat.parse(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        // Because a null date becomes 0, events without a usable timestamp sort first when period,
        // minute and second are equal.
        return date?.time ?: 0L
    }

    /**
     * For example, "2" gives 2, while null or "2H" gives 0.
     */
    fun getPeriod(): Int = period?.toIntOrNull() ?: 0

    fun getMinute(): Int = minute?.toIntOrNull() ?: 0

    fun getSecond(): Int = second?.toIntOrNull() ?: 0

    fun getType(): Type? = try {
        // The match is exact and case-sensitive, so "Goal" or an unknown type returns null.
        Type.values().find { it.textType == type }
    } catch (e: Exception) {
        null
    }

    /**
     * An iconResId of 0 marks an event with no drawable.
     */
    enum class Type(val textType: String?, @DrawableRes val iconResId: Int) {
        GOAL("goal", R.drawable.ic_match_event_goal),
        OWN_GOAL("own goal", R.drawable.ic_match_event_goal),
        END_14("end 14", 0),
        END_2("end 2", 0),
        YELLOW_CARD("yellow card", R.drawable.ic_match_event_yellow_card),
        RED_CARD("red card", R.drawable.ic_match_event_red_card),
        FREE_KICK_WON("free kick won", R.drawable.ic_match_event_empieso),
        FREE_KICK_LOST("free kick lost", R.drawable.ic_match_event_empieso),
        ATTEMPT_BLOCKED("attempt blocked", R.drawable.ic_match_event_tackle),
        MISS("miss", R.drawable.ic_match_event_tackle),
        ATTEMPT_SAVED("attempt saved", R.drawable.ic_match_event_parada),
        SUBSTITUTION("substitution", R.drawable.ic_match_event_substitution),
        CORNER("corner", R.drawable.ic_match_event_corner),
        SECONDYELLOW_CARD("secondyellow card", R.drawable.ic_match_event_red_card),
        OFFSIDE("offside", R.drawable.ic_match_event_offside),
        START("start", 0),
        END_1("end 1", R.drawable.ic_match_event_medio_tiempo),
        PLAYER_RETIRED("player retired", R.drawable.ic_match_event_herido),
        PENALTY_LOST("penalty lost", R.drawable.ic_match_event_tiro_penalty),
        PENALTY_MISS("penalty miss", R.drawable.ic_match_event_tiro_penalty),
        PENALTY_SAVED("penalty saved", R.drawable.ic_match_event_tiro_penalty),
        PENALTY_WON("penalty won", R.drawable.ic_match_event_tiro_penalty),
        LINEUP("lineup", 0)
    }

    override fun compareTo(other: Message): Int = comparator.compare(this, other)

    companion object {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)

        // Built on the first compareTo. For example, period 1 minute 45 sorts before period 2
        // minute 0, because period is compared first.
        private val comparator by lazy {
            compareBy<Message> {
                it.getPeriod()
            }.thenBy {
                it.getMinute()
            }.thenBy {
                it.getSecond()
            }.thenBy {
                it.getLastModified()
            }
        }
    }
}
