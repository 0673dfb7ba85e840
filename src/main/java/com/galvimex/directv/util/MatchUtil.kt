/*
 * Fills a match row view from a SoccerMatch, choosing a page of its ViewAnimator by match status.
 * Played and Playing matches get scores, a live marker and the minute or half-time label. Fixtures
 * and postponed matches get a kickoff time in the Spanish locale, using the pattern from
 * getMatchTimeFormat. getTeamLogoUrl builds a team logo address from the app config, preferring
 * the logo base of the competition that matches.
 */
package com.galvimex.directv.util

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.perform.soccer.SoccerMatch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object MatchUtil {

    fun setMatchInfo(view: View, match: SoccerMatch?) {
        setMatchDetails(view, match)
    }

    private fun setMatchDetails(view: View, match: SoccerMatch?) {
        // A null match leaves the view as it was.
        match?.let {
            // The !! lookups require the layout to contain these ids, or a NullPointerException is
            // thrown.
            val animator = view.findViewById<ViewAnimator>(R.id.view_animator)!!
            val details = it.liveData?.matchDetails
            val context = view.context
            val timeFormat = it.matchInfo?.dateTime.getMatchTimeFormat()
            when (details?.matchStatus) {
                "Played", "Playing" -> {
                    animator.displayedChild = 1
                    val totalHomeScoreTextView = animator.findViewById<TextView>(R.id.home_score)!!
                    val totalAwayScoreTextView = animator.findViewById<TextView>(R.id.away_score)!!
                    // Score strings decide the text size, and a null counts as length 0: "10"
                    // against "3" gives 2, so 18sp, while "100" gives 3, so 20sp.
                    val maxLength =
                        maxOf(details.scores?.total?.home.orEmpty().length, details.scores?.total?.away.orEmpty().length)
                    totalHomeScoreTextView.text = details.scores?.total?.home
                    totalAwayScoreTextView.text = details.scores?.total?.away
                    if (maxLength > 2) {
                        totalHomeScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                        totalAwayScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    } else {
                        totalHomeScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        totalAwayScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    }
                    val innerAnimator = view.findViewById<ViewAnimator>(R.id.match_status_animator)!!
                    val live = view.findViewById<View>(R.id.live)!!
                    // INVISIBLE keeps the marker's space in the layout, so the row does not shift
                    // when play starts or ends.
                    live.visibility = if (details.matchStatus == "Playing") View.VISIBLE else View.INVISIBLE
                    if (details.matchStatus == "Playing") {
                        innerAnimator.displayedChild = 1
                        val minuteTextView = view.findViewById<TextView>(R.id.minute)!!
                        // Periods 1 to 4 show matchTime through the minute format string, period
                        // 10 shows the half-time text, and any other period clears the label.
                        when (details.periodId) {
                            1, 2, 3, 4 -> {
                                minuteTextView.text = context.getString(R.string.match_status_minute, details.matchTime)
                            }
                            10 -> {
                                minuteTextView.text = context.getString(R.string.match_status_half_time)
                            }
                            else -> minuteTextView.text = null
                        }
                    } else {
                        innerAnimator.displayedChild = 0
                    }
                }
                "Postponed", "Fixture" -> {
                    animator.displayedChild = 0
                    view.findViewById<View>(R.id.live)!!.visibility = View.INVISIBLE
                    val fixtureDate = it.matchInfo?.dateTime
                    val fixturesTimeTextView = animator.findViewById<TextView>(R.id.fixture_time)!!
                    // A kickoff at 20:00 is shown as "20 h" and one at 20:30 as "20 h 30", and the
                    // text is cleared when there is no date.
                    fixturesTimeTextView.text = if (fixtureDate != null && timeFormat != null) {
                        SimpleDateFormat(timeFormat, AppHelper.LOCALE_SPANISH).format(fixtureDate)
                    } else {
                        null
                    }
                }
                else -> {
                    // Other statuses, including a null status, show child 1 without setting the
                    // score texts, so those views keep whatever text they already had.
                    animator.displayedChild = 1
                }
            }
        }
    }

    fun getTeamLogoUrl(teamId: String?, competitionId: String?): String {
        // The first sport with an item whose optaSeason equals competitionId supplies the base,
        // and if that item has no teamLogosUrl the general optaSdApi base is used.
        val logosUrl = DirectvApi.config.sports?.firstNotNullOfOrNull { item ->
            item.items?.firstOrNull { it.optaSeason == competitionId }
        }?.teamLogosUrl
        val baseUrl = logosUrl ?: DirectvApi.config.optaSdApi?.teamLogosUrl
        return baseUrl + teamId + ".png"
    }
}

fun Date?.getMatchTimeFormat(): String? {
    if (this == null) return null
    // Calendar reads the minute in the default time zone, the same zone SimpleDateFormat uses when
    // formatting.
    val cal = Calendar.getInstance().apply { time = this@getMatchTimeFormat }
    val minutes = cal.get(Calendar.MINUTE)
    return if (minutes == 0) "HH 'h'" else "HH 'h' mm"
}
