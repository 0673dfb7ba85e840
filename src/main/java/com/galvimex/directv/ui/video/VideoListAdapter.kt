/*
 * Pages videos into a list and mixes ad rows in at fixed positions. Ad rows use the ad layout, and
 * every other row uses the video layout. Each time items are added, the whole list is rebuilt:
 * existing videos are kept, earlier ad markers are dropped, the new items are appended and the ads
 * are re-inserted. The fragment supplies the video type, the page and the ad placement URLs that
 * bindings read.
 */
package com.galvimex.directv.ui.video

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.adapter.BasePaginationBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemAdBinding
import com.galvimex.directv.databinding.ListItemVideoBinding
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.loadAd
import com.galvimex.kotlin.extensions.dpToPx

class VideoListAdapter(private val fragment: VideoListFragment, private val section: String?) : BasePaginationBindingAdapter<Any>() {

    companion object {
        private const val VIEW_TYPE_NEWS: Int = 1
        private const val VIEW_TYPE_AD_ATF: Int = 3
        private const val VIEW_TYPE_AD_BTF: Int = 4
        private const val AD_POSITION_FIRST = 1
        private const val AD_POSITION_STEP = 6
    }

    override val countPerPage: Int
        get() = 30

    override fun getLayoutResId(viewType: Int): Int = when (viewType) {
        VIEW_TYPE_AD_ATF, VIEW_TYPE_AD_BTF -> R.layout.list_item_ad
        else -> R.layout.list_item_video
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val bindings = holder.bindings
        when (holder.itemViewType) {
            // getItem yields the marker object, and bindAd picks the ad size from its class.
            VIEW_TYPE_AD_ATF, VIEW_TYPE_AD_BTF -> bindAd(bindings as ListItemAdBinding, getItem(position))
            else -> {
                val item = getItem(position) as Video
                bindings as ListItemVideoBinding
                // Set before item so the cell reads them when assigning the video triggers its
                // redraw.
                bindings.videoCell.videoType = fragment.type
                bindings.videoCell.videoPage = fragment.videoPage
                bindings.item = item

                // apply spacing
                val spacingDp = 10
                val spacing = dpToPx(spacingDp, holder.context)

                val isTablet = AppHelper.isTablet(holder.context)
                val right = spacing.toInt()
                val bottom = spacing.toInt()

                val top: Int
                val start: Int

                // Every cell gets right and bottom spacing. On tablets only the first cell also
                // gets start spacing, and on phones only the first gets top spacing. This way
                // neighbouring cells are separated by a single spacing, such as 10dp, along that
                // edge.
                if (isTablet) {
                    start = if (position == 0) spacing.toInt() else 0
                    top = spacing.toInt()
                } else {
                    start = spacing.toInt()
                    top = if (position == 0) spacing.toInt() else 0
                }

                bindings.root.setPaddingRelative(start, top, right, bottom)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when (item) {
            is Video -> VIEW_TYPE_NEWS
            is AdItemATF -> VIEW_TYPE_AD_ATF
            is AdItemBTF -> VIEW_TYPE_AD_BTF
            else -> throw IllegalArgumentException("Unknown item in the dataList in NewsAdapter")
        }
    }

    override fun addItems(items: Collection<Any>?) {
        // Only videos are kept, so earlier ad markers are removed before the ads are re-inserted.
        val list = data.filterIsInstance<Video>().toMutableList<Any>()
        items?.let { list.addAll(it) }
        if (list.isNotEmpty()) {
            // ad
            list.add(AD_POSITION_FIRST, AdItemATF())
            // Example: with 12 videos, the top ad at index 1 makes 13 items. adCount is
            // (13-1)/6+1, which is 3. Bottom ads go in at index 7 and then at index 13, so five
            // videos sit between ads. An empty list gets no ads.
            val adCount = (list.size - 1) / AD_POSITION_STEP + 1
            for (adPos in 1 until adCount) {
                list.add(adPos * AD_POSITION_STEP + 1, AdItemBTF(adPos))
            }
        }
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun setItems(newData: Collection<Any>?, notify: Boolean) {
        // Clearing first means addItems keeps no earlier videos.
        data.clear()
        addItems(newData)
    }

    private fun bindAd(bindings: ListItemAdBinding, item: Any?) {
        when (item) {
            is AdItemATF -> {
                // The top ad always uses the 320x100 phone leaderboard. A missing placement passes
                // a null URL.
                val url = fragment.adPlacement?.phoneLeaderboard320x100
                bindings.banner.loadAd(url, 320, 100, section, null)
            }
            else -> {
                // Bottom ads choose between the tablet and phone 300x250 box URLs.
                val url = if (BaseActivity.isTablet(bindings.root.context)) {
                    fragment.adPlacement?.tabletBox300x250
                } else {
                    fragment.adPlacement?.phoneBox300x250
                }
                bindings.banner.loadAd(url, 300, 250, section, null)
            }
        }
    }
}
