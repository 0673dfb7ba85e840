/*
 * Lists the match events a user can subscribe to and builds the per-match tag strings that name
 * those subscriptions.
 */
package com.galvimex.directv.push

import java.util.Locale

enum class AlertNotification(val tag: String) {
    START_OF_MATCH("start-match"),
    HALFTIME("halftime-match"),
    SECOND_PERIOD_MATCH("second-period-match"),
    END_OF_MATCH("end-match"),
    SCORE_CHANGE("score-change");

    companion object {
        private const val TAG = "AlertNotification"
        // directv_<sdapi suffix>_<match id>_<notification tag>
        private const val TAG_PATTERN = "directv_%s_%s_%s"

        /**
         * For example, suffix "x", id "42" and HALFTIME give "directv_x_42_halftime-match".
         */
        fun getTagForMatch(optaSdapiSuffix: String, optaId: String, tag: AlertNotification): String {
            return String.format(Locale.ENGLISH, TAG_PATTERN, optaSdapiSuffix, optaId, tag.tag)
        }

        /**
         * Returns one tag per constant in declaration order, so five tags for each match.
         */
        fun getAllNotifyTags(optaSdapiSuffix: String, matchId: String): ArrayList<String> {
            return ArrayList(values().map {
                String.format(Locale.ENGLISH, TAG_PATTERN, optaSdapiSuffix, matchId, it.tag)
            })
        }
    }
}
