/*
 * Renders the match preview as one mixed RecyclerView list of headers, home and away form,
 * previous match rows and a radar chart that compares stats. The class of each item picks its view
 * type in getItemViewType, and getLayoutResId maps that type to a layout. onBind hands the item to
 * the row's data binding and, for stat comparison rows only, also configures the chart in code.
 * Assigning data replaces the whole list and redraws every row.
 */
package com.galvimex.directv.ui.matchcenter.match.preview

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemMatchPreviewStatCompareBinding
import com.galvimex.perform.soccer.Form
import com.galvimex.perform.soccer.PreviousMatch
import io.github.inflationx.calligraphy3.TypefaceUtils
import kotlin.math.max

class MatchPreviewAdapter : BaseBindingAdapter() {

    /**
     * View type ids that getItemViewType returns and getLayoutResId maps to layouts.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_LAST_MATCHES_RESULTS = 1
        const val TYPE_PREVIOUS_MATCHES = 2
        const val TYPE_STATS_COMPARISION = 3
    }

    class Header(val text: String?)
    class LastMatches(val home: Form?, val away: Form?)
    /**
     * Each entry in stats becomes one radar axis, kept in list order.
     */
    class StatsComparision(val homeId: String?, val awayId: String?, val stats: List<StatsItem>)
    /**
     * Raw values for each team; the chart uses only their ratio to the larger of the two.
     */
    class StatsItem(val text: String?, val home: Float, val away: Float)

    /**
     * Null gives zero rows, and every assignment refreshes the whole list.
     */
    var data: List<Any>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * An unknown type throws here, but getItemViewType already throws first for any item it does
     * not recognise.
     */
    override fun getLayoutResId(viewType: Int) = when (viewType) {
        TYPE_HEADER -> R.layout.list_item_match_preview_header
        TYPE_LAST_MATCHES_RESULTS -> R.layout.list_item_match_preview_last_matches_results
        TYPE_PREVIOUS_MATCHES -> R.layout.list_item_match_preview_last_matches_info
        TYPE_STATS_COMPARISION -> R.layout.list_item_match_preview_stat_compare
        else -> throw NotImplementedError()
    }

    /**
     * getOrNull binds null instead of throwing when position is past the end of the list.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val bindings = holder.bindings
        // 5 is the data binding variable id of the row's item
        bindings.setVariable(5, data?.getOrNull(position))
        if (holder.itemViewType == TYPE_STATS_COMPARISION) {
            val chart = (holder.bindings as ListItemMatchPreviewStatCompareBinding).chart
            fillChart(chart, data!![position] as StatsComparision)
        }
    }

    /**
     * Builds two overlaid filled radar series with one entry per stat, so entry i of both sets and
     * axis label i refer to the same stat.
     */
    private fun fillChart(chart: RadarChart, comparision: StatsComparision) {
        // The medium font from assets is used for the value text and the axis labels.
        val typeface = TypefaceUtils.load(
            chart.context.assets,
            chart.context.getString(R.string.font_path_directv_medium)
        )

        val counts1 = mutableListOf<RadarEntry>()
        val counts2 = mutableListOf<RadarEntry>()

        // each stat is scaled against the larger of the two values
        for (i in comparision.stats) {
            // For example, home 3 and away 6 give a divisor of 6 and entries 0.5 and 1.0, while
            // both 0 fall back to 1 so the entries are 0 instead of NaN.
            val max = max(i.home, i.away).takeIf { it != 0f } ?: 1f
            counts1.add(RadarEntry(i.home / max))
            counts2.add(RadarEntry(i.away / max))
        }

        val set1 = RadarDataSet(counts1, null)
        val blue = ContextCompat.getColor(chart.context, R.color.app_blue)
        set1.color = blue
        set1.fillColor = blue
        set1.setDrawFilled(true)
        // Alpha runs from 0 to 255, so the home fill is more transparent than the away fill at
        // 165.
        set1.fillAlpha = 110
        set1.lineWidth = 0f
        set1.isDrawHighlightCircleEnabled = true
        set1.setDrawHighlightIndicators(false)

        val set2 = RadarDataSet(counts2, "This Week")
        val headerBlue = ContextCompat.getColor(chart.context, R.color.app_blue_preview_header)
        set2.color = headerBlue
        set2.fillColor = headerBlue
        set2.setDrawFilled(true)
        set2.fillAlpha = 165
        set2.lineWidth = 0f
        set2.isDrawHighlightCircleEnabled = false
        set2.setDrawHighlightIndicators(false)

        // The order of this list is the order the sets are drawn in.
        val data = RadarData(listOf(set2, set1))
        data.setValueTypeface(typeface)
        data.setValueTextSize(8f)
        // Values are hidden, so the typeface, size and colour set around this line only show if
        // value drawing is turned on.
        data.setDrawValues(false)
        data.setValueTextColor(Color.BLACK)

        val axis = chart.xAxis
        axis.typeface = typeface
        axis.setDrawAxisLine(true)
        axis.setDrawGridLines(false)
        axis.textSize = 12f
        axis.yOffset = 0f
        axis.xOffset = 0f
        // The axis value is the stat index; the modulo keeps it inside the list, and a null text
        // gives an empty label.
        axis.valueFormatter = IAxisValueFormatter { value, _ ->
            comparision.stats.get(value.toInt() % comparision.stats.size).text ?: ""
        }

        // Hiding the y axis and the web leaves only the filled shapes and the stat labels.
        chart.getYAxis().setEnabled(false)
        chart.setDrawWeb(false)
        chart.setData(data)
        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.isRotationEnabled = false
        // Rows are recycled, so the chart is redrawn with the new data on every bind.
        chart.invalidate()
    }


    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * A PreviousMatch is shown as-is in its own row type; any other unlisted class throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data?.getOrNull(position)
        return when (item) {
            is Header -> TYPE_HEADER
            is LastMatches -> TYPE_LAST_MATCHES_RESULTS
            is PreviousMatch -> TYPE_PREVIOUS_MATCHES
            is StatsComparision -> TYPE_STATS_COMPARISION
            else -> throw IllegalArgumentException("Unknown view type for position: $position, item: $item")
        }
    }
}
