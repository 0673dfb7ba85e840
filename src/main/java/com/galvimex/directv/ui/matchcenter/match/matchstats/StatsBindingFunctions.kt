/*
 * Fills stats row bindings from a home and an away TeamLineUp, looking up each value by
 * TeamStatType. Missing line-ups or stats fall back to defaults. Values are then either written
 * raw or turned into percentages by getPercent or getAverage for the bars and labels.
 */
package com.galvimex.directv.ui.matchcenter.match.matchstats

import com.galvimex.directv.databinding.StatsItemDoubleChartBinding
import com.galvimex.directv.databinding.StatsItemDoubleValuesBinding
import com.galvimex.directv.databinding.StatsItemLineProgressBinding
import com.galvimex.directv.databinding.StatsItemSingleChartBinding
import com.galvimex.directv.util.round
import com.galvimex.perform.soccer.TeamLineUp
import com.galvimex.perform.soccer.TeamStatType

/**
 * Copies each side's value unparsed. defValue stands in when the line-up or the stat is missing.
 */
fun StatsItemDoubleValuesBinding.setDoubleValueView(
    homeStats: TeamLineUp?,
    awayStats: TeamLineUp?,
    type: TeamStatType,
    defValue: String
) {
    leftValue.text = homeStats?.findStatsByType(type)?.value ?: defValue
    rightValue.text = awayStats?.findStatsByType(type)?.value ?: defValue
}

fun StatsItemDoubleChartBinding.setDoubleChartView(
    homeStats: TeamLineUp?,
    awayStats: TeamLineUp?,
    targetType: TeamStatType,
    totalType: TeamStatType
) {
    val homeTargetValue = homeStats?.findStatsByType(targetType)
    val awayTargetValue = awayStats?.findStatsByType(targetType)
    val homeTotalValue = homeStats?.findStatsByType(totalType)
    val awayTotalValue = awayStats?.findStatsByType(totalType)
    // toIntOrNull turns a missing or non-integer value into 0; for example, "12.5" counts as 0.
    val valuePair =
        Pair(homeTargetValue?.value?.toIntOrNull() ?: 0, awayTargetValue?.value?.toIntOrNull() ?: 0)
    val totalPair =
        Pair(homeTotalValue?.value?.toIntOrNull() ?: 0, awayTotalValue?.value?.toIntOrNull() ?: 0)
    val calculatedPair = Pair(
        getPercent(valuePair.first, totalPair.first),
        getPercent(valuePair.second, totalPair.second)
    )
    // toInt truncates, so 66.67 fills the bar to 66 while the label comes from round of the same
    // float.
    progressBarLeft.progress = calculatedPair.first.toInt()
    progressBarRight.progress = calculatedPair.second.toInt()
    leftValue.text = round(calculatedPair.first).toPlainString()
    rightValue.text = round(calculatedPair.second).toPlainString()
}

fun StatsItemSingleChartBinding.setSingleChartView(
    homeStats: TeamLineUp?,
    awayStats: TeamLineUp?,
    targetType: TeamStatType
) {
    val homeValue = homeStats?.findStatsByType(targetType)
    val awayValue = awayStats?.findStatsByType(targetType)
    val valuePair =
        Pair(homeValue?.value?.toIntOrNull() ?: 0, awayValue?.value?.toIntOrNull() ?: 0)
    // Both sides are measured against their combined sum, so 3 and 1 give 75 and 25. Two zeros
    // give 0 and 0.
    val totalValue = valuePair.first + valuePair.second
    val calculatedPair = Pair(
        getPercent(valuePair.first, totalValue),
        getPercent(valuePair.second, totalValue)
    )
    // The single bar carries only the home share.
    progress.progress = calculatedPair.first.toInt()
    left.text = round(calculatedPair.first).toPlainString()
    right.text = round(calculatedPair.second).toPlainString()
}

fun StatsItemLineProgressBinding.setLineProgressView(
    homeStats: TeamLineUp?,
    awayStats: TeamLineUp?,
    type: TeamStatType,
    percentPattern: String
) {
    val homeValue = homeStats?.findStatsByType(type)
    val awayValue = awayStats?.findStatsByType(type)
    // A missing stat formats the Int 0.
    left.text = String.format(percentPattern, homeValue?.value ?: 0)
    right.text = String.format(percentPattern, awayValue?.value ?: 0)
    // The bar shows the home share of the combined values: 60 and 40 give 60, and two zeros centre
    // it at 50.
    val progressValue = getAverage(
            homeValue?.valueAsFloat ?: 0f,
            awayValue?.valueAsFloat ?: 0f
    )
    progress.progress = progressValue
}

/**
 * A zero value1 gives 0 even when value2 is 0. A non-zero value1 over a zero value2 gives 100.
 * Otherwise, 45 of 60 gives 75.0.
 */
fun getPercent(value1: Int, value2: Int): Float = when {
    value1 == 0 -> 0f
    value2 == 0 -> 100f
    else -> value1 * 100f / value2
}

/**
 * Returns the home share of the sum, truncated: 3 and 1 give 75, and 2 and 1 give 66. A single
 * zero side returns 0 or 100 without dividing.
 */
fun getAverage(value1: Float, value2: Float): Int = when {
    value1 == 0f && value2 == 0f -> 50
    value1 == 0f -> 0
    value2 == 0f -> 100
    else -> (value1 * 100f / (value1 + value2)).toInt()
}

/*
 * The basketball, baseball and american football stats screens call these with the row binding as
 * the first argument.
 */
@JvmName("setDoubleValueViewOf")
fun setDoubleValueView(binding: StatsItemDoubleValuesBinding, homeStats: TeamLineUp?, awayStats: TeamLineUp?, type: TeamStatType, defValue: String) =
    binding.setDoubleValueView(homeStats, awayStats, type, defValue)

@JvmName("setDoubleChartViewOf")
fun setDoubleChartView(binding: StatsItemDoubleChartBinding, homeStats: TeamLineUp?, awayStats: TeamLineUp?, targetType: TeamStatType, totalType: TeamStatType) =
    binding.setDoubleChartView(homeStats, awayStats, targetType, totalType)

@JvmName("setSingleChartViewOf")
fun setSingleChartView(binding: StatsItemSingleChartBinding, homeStats: TeamLineUp?, awayStats: TeamLineUp?, targetType: TeamStatType) =
    binding.setSingleChartView(homeStats, awayStats, targetType)

@JvmName("setLineProgressViewOf")
fun setLineProgressView(binding: StatsItemLineProgressBinding, homeStats: TeamLineUp?, awayStats: TeamLineUp?, type: TeamStatType, percentPattern: String) =
    binding.setLineProgressView(homeStats, awayStats, type, percentPattern)
