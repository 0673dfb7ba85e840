/*
 * Data binding adapters that fill a TextView from a SoccerMatch's dateTime, using an English
 * locale and the default time zone. setStage writes the stage name and a dd.MM.yy date through
 * STAGE_PATTERN, and setTime writes the HH.mm time.
 */
@file:JvmName("CarouselAdapterKt")

package com.galvimex.directv.ui.home

import androidx.databinding.BindingAdapter
import android.widget.TextView
import com.galvimex.perform.soccer.SoccerMatch
import java.text.SimpleDateFormat
import java.util.Locale

@BindingAdapter("bind:setStage")
fun setStage(tv: TextView, match: SoccerMatch) {
    val df = SimpleDateFormat("dd.MM.yy", Locale.ENGLISH)
    val date = df.format(match.matchInfo?.dateTime)
    val stage = String.format(CarouselAdapter.STAGE_PATTERN, match.matchInfo?.stage?.name, date)
    tv.text = stage
}

@BindingAdapter("bind:setTime")
fun setTime(tv: TextView, match: SoccerMatch) {
    val df = SimpleDateFormat("HH.mm", Locale.ENGLISH)
    val time = df.format(match.matchInfo?.dateTime)
    tv.text = time
}
