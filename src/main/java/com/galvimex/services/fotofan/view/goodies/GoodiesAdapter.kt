/*
 * Builds a two-level list. The outer adapter creates, in code, one vertical block per GoodiesRow
 * with a title and a horizontal RecyclerView. Each block owns its own ItemsAdapter, which is
 * refilled on bind. Inner items are square image views filled from a drawable resource or a URL,
 * depending on the goody's subtype. Their taps go, through the adapter position, to the listener
 * held by the outer adapter.
 */
package com.galvimex.services.fotofan.view.goodies

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.services.commons.adapter.BaseArrayRecyclerAdapter
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.models.fotofan.FullWidthBorderGoody
import com.galvimex.services.models.fotofan.GoodiesRow
import com.galvimex.services.models.fotofan.Goody
import com.galvimex.services.models.fotofan.ImageResourceGoody
import com.galvimex.services.models.fotofan.ImageUrlGoody
import com.galvimex.services.models.fotofan.TopLeftBottomRightGoody

/**
 * One row per GoodiesRow: its title over a horizontal list of its goodies. A tap on a goody goes
 * to onGoodySelectedListener.
 */
class GoodiesAdapter : BaseArrayRecyclerAdapter<GoodiesRow, GoodiesAdapter.RowViewHolder>() {

    /**
     * Read at tap time, not bind time, so setting it after binding still takes effect; while null,
     * taps are ignored.
     */
    var onGoodySelectedListener: ((Goody) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RowViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context).apply {
            setTextColor(0xFFFFFFFF.toInt())
            // 8dp of vertical padding, doubled at the sides; at density 2 that is 32px left and
            // right and 16px top and bottom.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
        }
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return RowViewHolder(root, title, recycler)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = getItem(position)
        holder.title.text = row.title
        // The items setter calls notifyDataSetChanged, so the inner list redraws in full on every
        // outer bind.
        holder.itemsAdapter.items = row.items
    }

    /**
     * Declared inner because it creates an ItemsAdapter, which reaches the outer adapter's
     * listener.
     */
    inner class RowViewHolder(root: LinearLayout, val title: TextView, recycler: RecyclerView) :
        RecyclerView.ViewHolder(root) {
        /**
         * Each row holder keeps one ItemsAdapter for its whole life; rebinding only swaps the
         * list.
         */
        val itemsAdapter = ItemsAdapter()

        init {
            recycler.adapter = itemsAdapter
        }
    }

    inner class ItemsAdapter : RecyclerView.Adapter<GoodyViewHolder>() {
        var items: List<Goody> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodyViewHolder {
            // Items are 72dp squares with a ninth of that as side margins: at density 2, 144px
            // with 16px on each side.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, parent.resources.displayMetrics).toInt()
            val margin = size / 9
            val imageView = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) }
            }
            return GoodyViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: GoodyViewHolder, position: Int) {
            val goody = items[position]
            val imageView = holder.itemView as ImageView
            // Clearing first keeps a recycled view from showing the previous goody while a URL
            // loads; subtypes that match no branch stay blank.
            imageView.setImageDrawable(null)
            when (goody) {
                is ImageResourceGoody -> imageView.setImageResource(goody.resId)
                is ImageUrlGoody -> ImageLoader.loadImage(imageView.context, goody.url, imageView)
                is FullWidthBorderGoody -> ImageLoader.loadImage(imageView.context, goody.topPart?.url ?: goody.bottomPart?.url, imageView)
                is TopLeftBottomRightGoody -> ImageLoader.loadImage(imageView.context, goody.topPart?.url ?: goody.bottomPart?.url, imageView)
            }
            imageView.setOnClickListener {
                // The position is read at click time because the holder may have moved since
                // binding; NO_POSITION is ignored.
                val p = holder.adapterPosition
                if (p != RecyclerView.NO_POSITION) onGoodySelectedListener?.invoke(items[p])
            }
        }

        override fun getItemCount(): Int = items.size
    }

    class GoodyViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
}
