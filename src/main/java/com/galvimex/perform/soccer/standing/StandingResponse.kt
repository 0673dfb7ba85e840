/*
 * Reads a standings feed split into stages, each holding divisions of ranked Standing rows, and
 * selects rows by division type. getStandings looks only in the first stage. getDivisions picks
 * the stage whose date window holds the given time, else the first stage that starts after it,
 * else the last stage. Stage dates are UTC day strings parsed on every check, and a missing or
 * unparsable date makes that check false.
 */
package com.galvimex.perform.soccer.standing

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class StandingResponse {
    @SerializedName("stage")
    var stage: List<Stage>? = null
        private set

    /**
     * Returns the ranking of the first matching division in the first stage. It returns null if
     * the list or that division is absent.
     */
    fun getStandings(type: String): List<Standing>? {
        return stage
            ?.firstOrNull()
            ?.division
            ?.firstOrNull {
                it.type == type
            }
            ?.ranking
    }

    /**
     * If every stage ended before nowTime, neither check passes and the last stage is used. The
     * result holds all divisions of that type and may be empty.
     */
    fun getDivisions(type: String, nowTime: Long): List<Division>? {

        return (stage
            ?.firstOrNull {
                it.checkDate(nowTime)
            }
            ?: stage?.firstOrNull {
                it.checkIsDateBefore(nowTime)
            }
            ?: stage?.lastOrNull())
            ?.division
            ?.filter {
                it.type == type
            }
    }

    class Stage {
        @SerializedName("division")
        var division: List<Division>? = null
            private set
        @SerializedName("startDate")
        var startDate: String? = null
            private set
        @SerializedName("endDate")
        var endDate: String? = null
            private set

        fun checkDate(date: Long): Boolean {
            return try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                // one day in milliseconds of tolerance on each side
                val startTime = dateFormat.parse(startDate).time - 86400000L
                // A parsed day is its midnight UTC. With start day S and end day E, the window is
                // [S minus one day, E plus one day), which covers the whole end day and the day
                // before the start.
                val endTime = dateFormat.parse(endDate).time + 86400000L
                startTime <= date && date < endTime
            } catch (e: Throwable) {
                false
            }
        }

        fun checkIsDateBefore(date: Long): Boolean {
            return try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Uses the same one-day tolerance as checkDate, so a time within the day before
                // startDate does not count as before.
                val startTime = dateFormat.parse(startDate).time - 86400000L
                date < startTime
            } catch (e: Throwable) {
                false
            }
        }
    }

    class Division {
        @SerializedName("ranking")
        var ranking: List<Standing>? = null
            private set
        @SerializedName("groupName")
        var groupName: String? = null
            private set

        @SerializedName("type")
        var type: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else other is Division && type == other.type && groupName == other.groupName
        }

        override fun hashCode(): Int {
            // Combines both fields that equals compares, so equal divisions always get equal
            // hashes.
            return 31 * (type?.hashCode() ?: 0) + (groupName?.hashCode() ?: 0)
        }
    }

}
