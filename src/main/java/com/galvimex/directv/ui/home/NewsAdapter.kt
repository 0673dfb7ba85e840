/*
 * Backs a paged news feed that mixes News items with ad and country-banner rows, choosing a layout
 * per row type. Each addItems call strips the list back to News, appends the new page and
 * re-inserts ad markers at fixed steps, so ads are rebuilt on every update. Binding loads news
 * images and a selection gradient on tablets in linear mode, and reports each bound story's index
 * among News items only through newsBindListener. Ad rows are sized to full width and get their
 * ad-unit tag from the owning fragment's adPlacement.
 */
package com.galvimex.directv.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BasePaginationBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemAdBinding
import com.galvimex.directv.databinding.ListItemNewsBinding
import com.galvimex.directv.model.news.News
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.getPlaceholder
import com.galvimex.directv.util.loadAd
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx

class NewsAdapter(
    private val mode: HomeNewsMode?,
    private val fragment: HomeNewsListFragment,
    private val section: String?,
    private val placeholderColor: Int
) : BasePaginationBindingAdapter<Any>() {

    interface OnNewsBindListener {
        fun onNewsBind(position: Int)
    }

    /**
     * News-only copy of data, rebuilt in addItems, so listener indices skip ad and banner rows.
     */
    private var newsList: List<News> = emptyList()

    var newsBindListener: OnNewsBindListener? = null

    /**
     * The large first-item layout is used only in GRID_WITH_LARGE_FIRST mode; in every other mode
     * row 0 uses the plain news layout.
     */
    @LayoutRes
    override fun getLayoutResId(viewType: Int) = when {
        viewType == VIEW_TYPE_NEWS_FIRST && mode == HomeNewsMode.GRID_WITH_LARGE_FIRST ->
            R.layout.list_item_news_first
        viewType == VIEW_TYPE_COUNTRY_BANNER -> R.layout.list_item_banner
        viewType == VIEW_TYPE_AD_ATF || viewType == VIEW_TYPE_AD_BTF -> R.layout.list_item_ad
        else -> R.layout.list_item_news
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = super
        .onCreateViewHolder(parent, viewType).apply {
            // Ad rows are forced to span the parent's width and wrap their height, whatever the
            // inflated layout declared.
            if (viewType == VIEW_TYPE_AD_ATF || viewType == VIEW_TYPE_AD_BTF) {
                with(bindings.root.layoutParams) {
                    width = MATCH_PARENT
                    height = WRAP_CONTENT
                    bindings.root.layoutParams = this
                }
            }
        }

    @Suppress("DEPRECATION")
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val item = getItem(position)
        when (holder.itemViewType) {
            VIEW_TYPE_NEWS_FIRST, VIEW_TYPE_NEWS -> {
                applyRoundCorners(holder.bindings.root, dpToPx(10, holder.context))
                // The cast fails if a non-News item lands at position 0, because getItemViewType
                // gives row 0 the news-first type whatever the item is.
                val news = item as News
                holder.bindings.setVariable(5, item)
                val context = holder.bindings.root.context
                val view = holder.bindings.root.findViewById<android.widget.ImageView>(R.id.image)
                if (view != null) {
                    DrawableUtils.loadCenterCrop(
                        view,
                        news.image,
                        news.getPlaceholder().background
                    )
                }

                // Only linear tablets get the selection overlay; the row is marked selected when
                // its position matches selectedPosition, which swaps the mask to the gradient
                // state.
                if (AppHelper.isTablet(context) && mode == HomeNewsMode.LINEAR) {
                    (holder.bindings as ListItemNewsBinding).mask.background = makeSelector(
                        context,
                        placeholderColor
                    )
                    (holder.bindings as ListItemNewsBinding).root.isSelected = position == selectedPosition
                }
                // Reports the index within newsList, not the adapter position: with an ATF ad at
                // 1, the news at adapter position 2 reports index 1.
                newsBindListener?.onNewsBind(newsList.indexOfFirst { it.id == news.id })
            }
            VIEW_TYPE_COUNTRY_BANNER -> bindBanner(holder, item)
            VIEW_TYPE_AD_ATF, VIEW_TYPE_AD_BTF -> bindAd(holder.bindings as ListItemAdBinding, item)
        }
    }

    /**
     * Position 0 is always treated as the first news row; other positions map by item class, and
     * an unknown class throws.
     */
    override fun getItemViewType(position: Int) = if (position == 0) VIEW_TYPE_NEWS_FIRST else when (data[position]) {
        is CountryBanner -> VIEW_TYPE_COUNTRY_BANNER
        is News -> VIEW_TYPE_NEWS
        is AdItemATF -> VIEW_TYPE_AD_ATF
        is AdItemBTF -> VIEW_TYPE_AD_BTF
        else -> throw IllegalArgumentException(
            "Unknown item in the dataList in NewsAdapter"
        )
    }

    override val countPerPage: Int
        get() = 30

    override fun addItems(newData: Collection<Any>?) {
        // Earlier ads and banners are dropped and only News survives, so ads are never duplicated
        // across pages; non-News entries in newData are kept.
        val items = data
            .filter { it is News }
            .toMutableList()
        newData?.let { items.addAll(it) }

        // Linear example: 13 news, then ATF at index 1 gives size 14; num = (14-1)/6+1 = 3; BTF
        // ads go to 7 and 13. Each pos is computed on the list after earlier inserts.
        if (items.isNotEmpty() && mode == HomeNewsMode.LINEAR) {
            // add ATF ad at the first position
            items.add(AD_POSITION_FIRST, AdItemATF())
            // and add BTF every AD_POSITION_STEP
            val num = (items.size - AD_POSITION_FIRST) / AD_POSITION_STEP + AD_POSITION_FIRST
            for (i in 1 until num) {
                val pos = i * AD_POSITION_STEP + 1
                items.add(pos, AdItemBTF(i))
            }
        } else if (items.isNotEmpty()) {
            // add BTF ad every AD_POSITION_STEP
            val num = items.size / AD_POSITION_STEP + 1
            for (i in 1 until num) {
                val pos = i * AD_POSITION_STEP
                items.add(pos, AdItemBTF(i))
            }
        }
        data.clear()
        data.addAll(items)
        newsList = items.filterIsInstance(News::class.java)
        notifyDataSetChanged()
    }

    override fun setItems(newData: Collection<Any>?, notify: Boolean) {
        // Clearing first means addItems keeps nothing from before, so the list holds only newData
        // plus rebuilt ads.
        data.clear()
        addItems(newData)
    }

    private fun bindAd(bindings: ListItemAdBinding, item: Any) {
        // The ATF slot uses the phone leaderboard unit at 320x100; a null adPlacement passes a
        // null tag to loadAd.
        if (item is AdItemATF) {
            val dfpTag =
                fragment.adPlacement?.phoneLeaderboard320x100
            bindings.banner.loadAd(
                dfpTag, TABLET_AD_WIDTH, 100, section,
                null, fragment
            )
        } else {
            val context = bindings.root.context
            // Other slots choose the tablet or phone 300x250 unit by device type.
            val dfpTag = if (AppHelper.isTablet(context))
                fragment.adPlacement?.tabletBox300x250
            else
                fragment.adPlacement?.phoneBox300x250
            bindings.banner.loadAd(
                dfpTag, 300, 250,
                section, null, fragment
            )
        }
    }

    private fun bindBanner(holder: BindableViewHolder<*>, item: Any) {
        holder.bindings.setVariable(5, item)
    }

    /**
     * Selected rows show a top-to-bottom gradient from fully transparent to mainColor at 80% of
     * its alpha. The empty state set matches any state, so it must be added after the selected
     * state or it would always win.
     */
    private fun makeSelector(context: Context, @ColorInt mainColor: Int): StateListDrawable {
        val result = StateListDrawable()
        val transparentDarkColor = adjustAlpha(mainColor, 0.0f)
        val darkColor = adjustAlpha(mainColor, 0.8f)
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(transparentDarkColor, darkColor)
        )
        result.addState(intArrayOf(android.R.attr.state_selected), gradientDrawable)
        result.addState(
            intArrayOf(),
            ContextCompat.getDrawable(context, R.drawable.bg_list_item_news)
        )
        return result
    }

    private fun adjustAlpha(color: Int, factor: Float): Int {
        // Scales only the alpha channel: alpha 255 with factor 0.8 gives 204, with factor 0.0
        // gives 0.
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    companion object {
        private const val VIEW_TYPE_COUNTRY_BANNER = 2
        private const val VIEW_TYPE_NEWS_FIRST = 0
        private const val VIEW_TYPE_NEWS = 1
        private const val VIEW_TYPE_AD_ATF = 3
        private const val VIEW_TYPE_AD_BTF = 4
        private const val AD_POSITION_FIRST = 1
        private const val AD_POSITION_STEP = 6

        private const val TABLET_AD_WIDTH = 320
        private const val TABLET_AD_HEIGHT = 160
    }
}
