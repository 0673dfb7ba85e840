/*
 * Data-binding adapters that turn bound XML attributes into view updates. Image attributes are
 * handed to DrawableUtils, and overloads that share one "bind:" name are told apart by the type of
 * the bound value, each picking out that type's id and logo fields. The other adapters format
 * dates, resolve resource ids and build match headers. When data is missing they clear the text or
 * image, or hide the view. fillMatchHeaderEvents splits goals and cards between home and away
 * containers, sorts each side latest first, and inflates one bound row per event.
 */
package com.galvimex.directv.util

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galvimex.directv.R
import com.galvimex.directv.databinding.ListItemMatchHeaderEventAwayBinding
import com.galvimex.directv.databinding.ListItemMatchHeaderEventHomeBinding
import com.galvimex.directv.view.LastMatchTextView
import com.galvimex.directv.view.ParallelogramTextView
import com.galvimex.perform.AbstractMatch
import com.galvimex.perform.amfoot.standing.AmfootRankingItem
import com.galvimex.perform.baseball.Ranking
import com.galvimex.perform.basketball.standing.BasketballRankingItem
import com.galvimex.perform.soccer.Form
import com.galvimex.perform.soccer.MatchEvent
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.PreviousMatch
import com.galvimex.perform.soccer.SoccerMatch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.min

@BindingAdapter("bind:loadCenterCrop")
fun loadCenterCrop(imageView: ImageView, url: String?) =
    DrawableUtils.loadCenterCrop(imageView, url)

@BindingAdapter("bind:loadFitCenter")
fun loadFitCenter(imageView: ImageView, url: String?) =
    DrawableUtils.loadFitCenter(imageView, url)

@BindingAdapter("bind:loadImage")
fun loadImage(imageView: ImageView, url: String?) =
    DrawableUtils.loadImage(imageView, url)

@BindingAdapter("bind:loadImageCircleCrop")
fun loadImageCircleCrop(imageView: ImageView, url: String?) =
    DrawableUtils.loadImageCircleCrop(imageView, url)

@BindingAdapter("bind:loadClubLogo")
fun loadClubLogo(imageView: ImageView, teamId: String?) =
    DrawableUtils.loadClubLogo(imageView, teamId)

/**
 * Both the team id and its logo URL reach DrawableUtils; a null team passes null for each.
 */
@BindingAdapter("bind:loadClubLogo")
fun loadClubLogo(imageView: ImageView, team: MatchInfo.Team?) =
    DrawableUtils.loadClubLogo(imageView, team?.id, team?.logoUrl)

@BindingAdapter("bind:loadClubLogoByIDWithPlaceHolder")
fun loadClubLogoByIDWithPlaceHolder(imageView: ImageView, teamId: String?) =
    DrawableUtils.loadClubLogoByIDWithPlaceHolder(imageView, teamId)

@BindingAdapter("bind:loadClubLogoByTeamWithPlaceholder")
fun loadClubLogoByTeamWithPlaceholder(imageView: ImageView, team: MatchInfo.Team?) =
    DrawableUtils.loadClubLogoByIDWithPlaceHolder(imageView, team?.logoUrl, team?.id)

@BindingAdapter("bind:loadClubLogoByTeamWithPlaceholder")
fun loadClubLogoByTeamWithPlaceholder(imageView: ImageView, team: BasketballRankingItem?) =
    DrawableUtils.loadClubLogoByIDWithPlaceHolder(imageView, team?.logoUrl, team?.contestantId)

@BindingAdapter("bind:loadClubLogoByTeamWithPlaceholder")
fun loadClubLogoByTeamWithPlaceholder(imageView: ImageView, team: Ranking?) =
    DrawableUtils.loadClubLogoByIDWithPlaceHolder(imageView, team?.logoUrl, team?.contestantId)

/**
 * AmfootRankingItem supplies its logo through teamLogo rather than logoUrl.
 */
@BindingAdapter("bind:loadClubLogoByTeamWithPlaceholder")
fun loadClubLogoByTeamWithPlaceholder(imageView: ImageView, team: AmfootRankingItem?) =
    DrawableUtils.loadClubLogoByIDWithPlaceHolder(imageView, team?.teamLogo, team?.contestantId)

@BindingAdapter("bind:loadClubLogoWithPlaceHolder")
fun loadClubLogoWithPlaceHolder(imageView: ImageView, url: String?) =
    DrawableUtils.loadClubLogoWithPlaceHolder(imageView, url)

@BindingAdapter("bind:setBackgroundColor")
fun setBackgroundColor(view: View, color: Int) =
    view.setBackgroundColor(color)

/**
 * A bound color of 0, which is also Color.TRANSPARENT, is drawn as Color.BLACK, so an unset color
 * still paints a visible shape.
 */
@BindingAdapter("bind:setBackgroundColorInParallelogram")
fun setBackgroundColorInParallelogram(view: ParallelogramTextView, color: Int) =
    view::bgColor.set(
        if (color == 0)
            Color.BLACK else color
    )

@BindingAdapter("bind:setDateVideoList")
fun setDateVideoList(textView: TextView, date: Date?) {
    textView.text =
        if (date != null)
            // A new formatter is built on each call, using AppHelper.locale and the default time
            // zone; a null date clears the text.
            SimpleDateFormat("dd/MM/yyyy", AppHelper.locale).format(date) else null
}

@BindingAdapter("bind:setDrawableId")
fun setDrawableId(imageView: ImageView, resId: Int) {
    // Only positive values are treated as resource ids; 0 or any negative value clears the image.
    if (resId > 0) imageView.setImageResource(resId)
    else imageView.setImageDrawable(null)
}

@BindingAdapter("bind:setTextId")
fun setTextId(textView: TextView, textId: Int) {
    // Same rule as setDrawableId: a non-positive id clears the text instead of being looked up.
    if (textId > 0) textView.setText(textId)
    else textView.text = null
}

@BindingAdapter("bind:setMatchInfo")
fun setMatchInfo(
    view: View,
    match: SoccerMatch?
) = MatchUtil.setMatchInfo(view, match)

@BindingAdapter("bind:fillLastMatches")
fun fillLastMatches(viewGroup: ViewGroup, form: Form?) =
    fillLastMatches(viewGroup, form?.lastSix)

/**
 * Builds one LastMatchTextView per character of the string, capped at six. For example, "WWDLWLW"
 * yields six views for "WWDLWL". A null string leaves the container empty.
 */
private fun fillLastMatches(container: ViewGroup, lastMatches: String?) {
    // Clearing first keeps a rebind from stacking new result views onto old ones.
    container.removeAllViews()
    lastMatches?.also {
        val inflater = LayoutInflater.from(container.context)
        for (i in 0 until min(6, it.length)) {
            val resultValue = it[i]
            (inflater.inflate(R.layout.item_recent_match, container, false) as LastMatchTextView).also {
                container.addView(it)
                // Each character is passed through unchanged; the view decides how to show it.
                it.matchResult = resultValue
            }
        }
    }
}

@BindingAdapter("bind:setLastMatchDayDate")
fun setLastMatchDayDate(textView: TextView, previousMatch: PreviousMatch?) {
    // A null date or text that does not match "yyyy-MM-dd'Z'" makes parse throw, and the catch
    // then clears the text.
    try {
        val date = SimpleDateFormat(
            "yyyy-MM-dd'Z'",
            AppHelper.locale
        ).also { it.timeZone = TimeZone.getTimeZone("UTC") }.parse(previousMatch?.date)
        // Parsing and formatting both use UTC, so the parsed midnight prints as the same calendar
        // day. In the device zone it could print as the previous day.
        SimpleDateFormat(
            "dd MMM yyyy",
            AppHelper.locale
        ).also { it.timeZone = TimeZone.getTimeZone("UTC") }.format(date).also {
            textView.text = it
        }
    } catch (ex: Exception) {
        textView.text = null
    }
}

@BindingAdapter("bind:setMatchHeader")
fun setMatchHeader(textView: TextView, match: AbstractMatch?) {
    // A header is built only when the status is "Fixture": the competition name, then the date,
    // joined with ", ". Any other status, or a null match, leaves the list empty and hides the
    // view.
    val previewHeaderTokens = mutableListOf<String>()
    val matchStatus = match?.liveData?.matchDetails?.matchStatus
    if (matchStatus == "Fixture") {
        match?.matchInfo?.competition?.name?.also {
            previewHeaderTokens.add(it)
        }

        // This date is formatted in the default time zone, unlike the UTC handling in
        // setLastMatchDayDate.
        match?.matchInfo?.dateTime?.also {
            previewHeaderTokens.add(
                SimpleDateFormat(
                    "dd MMMM yyyy", AppHelper.locale
                ).format(it)
            )
        }
    }

    if (previewHeaderTokens.isEmpty()) {
        textView.visibility = View.GONE
    } else {
        textView.text = TextUtils.join(", ", previewHeaderTokens)
        textView.visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:setBasketballMatchHeader")
fun setBasketballMatchHeader(textView: TextView, match: AbstractMatch?) {
    // Unlike setMatchHeader there is no status check. Competition, stage and a "dd.MM.yy" date are
    // each added when present, then joined with " - ".
    val previewHeaderTokens = mutableListOf<String>()
    match?.matchInfo?.competition?.name?.also {
        previewHeaderTokens.add(it)
    }
    match?.matchInfo?.stage?.name?.also {
        previewHeaderTokens.add(it)
    }
    match?.matchInfo?.dateTime?.also {
        previewHeaderTokens.add(
            SimpleDateFormat(
                "dd.MM.yy", AppHelper.locale
            ).format(it)
        )
    }
    if (previewHeaderTokens.isEmpty()) {
        textView.visibility = View.GONE
    } else {
        textView.text = TextUtils.join(" - ", previewHeaderTokens)
        textView.visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:fillMatchHeaderEvents")
fun fillMatchHeaderEvents(view: View, match: AbstractMatch?) {
    // The view must contain LinearLayouts with ids home_team_events and away_team_events; the !!
    // throws if either is missing.
    val homeEventsContainer = view.findViewById<LinearLayout>(R.id.home_team_events)!!
    val awayEventsContainer = view.findViewById<LinearLayout>(R.id.away_team_events)!!
    // Both containers are emptied so that every bind rebuilds the event lists from scratch.
    homeEventsContainer.removeAllViews()
    awayEventsContainer.removeAllViews()

    val homeEvents = mutableListOf<MatchEvent>()
    val awayEvents = mutableListOf<MatchEvent>()

    // A goal is home-side when its contestantId equals the home team id, and an "OG" flips that.
    // For example, an own goal by a home player lands in the away list.
    match?.liveData?.goals?.forEach { event ->
        var isHomeTeamEvent = event.contestantId == match.matchInfo?.homeTeam?.id
        // an own goal counts for the opposing team
        if (event.type == "OG") {
            isHomeTeamEvent = !isHomeTeamEvent
        }
        if (isHomeTeamEvent) homeEvents.add(event) else awayEvents.add(event)
    }
    // Cards are split by the same id test, without any flip.
    match?.liveData?.cards?.forEach { event ->
        if (event.contestantId == match.matchInfo?.homeTeam?.id) homeEvents.add(event) else awayEvents.add(
            event
        )
    }
    // The sort is descending by timeMin. Goals at 12 and 67 plus a card at 40 show as 67, 40, 12.
    // The sort is stable, so events in the same minute keep goals ahead of cards.
    if (homeEvents.size > 1) homeEvents.sortWith(kotlin.Comparator { o1, o2 -> o2.timeMin.compareTo(o1.timeMin) })
    if (awayEvents.size > 1) awayEvents.sortWith(kotlin.Comparator { o1, o2 -> o2.timeMin.compareTo(o1.timeMin) })

    val inflater = LayoutInflater.from(view.context)
    // Inflating with attachToParent true adds each row to its container. executePendingBindings
    // applies the event at once instead of on the next frame.
    homeEvents.forEach { event ->
        val itemBinding: ListItemMatchHeaderEventHomeBinding =
            ListItemMatchHeaderEventHomeBinding.inflate(inflater, homeEventsContainer, true)
        itemBinding.item = event
        itemBinding.executePendingBindings()
    }
    awayEvents.forEach { event ->
        val itemBinding: ListItemMatchHeaderEventAwayBinding =
            ListItemMatchHeaderEventAwayBinding.inflate(inflater, awayEventsContainer, true)
        itemBinding.item = event
        itemBinding.executePendingBindings()
    }
}

@BindingAdapter("bind:fillMatchHeaderEventIcon")
fun fillMatchHeaderEventIcon(imageView: ImageView, event: MatchEvent?) {
    // "G" and "PG" share the goal icon, and "Y2C" shows the red card. A null or unknown type maps
    // to 0, which clears the image.
    val resId = when (event?.type) {
        "G", "PG" -> R.drawable.ic_match_event_goal
        "OG" -> R.drawable.ic_match_event_own_goal
        "YC" -> R.drawable.ic_match_event_yellow_card
        "RC", "Y2C" -> R.drawable.ic_match_event_red_card
        else -> 0
    }
    if (resId > 0) imageView.setImageResource(resId)
    else imageView.setImageDrawable(null)
}
