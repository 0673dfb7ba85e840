/*
 * Adds click handling to RecyclerView adapters: each new holder's item view stores the holder as
 * its tag, and one shared listener reads it back to report the context, holder and current
 * position.
 */
package com.galvimex.services.commons.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var itemClickListener: ((context: Context, vh: VH, position: Int) -> Unit)? = null

    protected val innerClickListener = View.OnClickListener { v ->
        val vh = v.tag as? VH
        // The position is read at click time, and clicks are ignored while it is NO_POSITION, as
        // for a removed holder.
        if (vh != null && vh.adapterPosition != RecyclerView.NO_POSITION) {
            itemClickListener?.invoke(vh.itemView.context, vh, vh.adapterPosition)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val vh = onCreateViewHolder(inflater, parent, viewType)
        // Only holders created while a listener is set get the click hook, so set
        // itemClickListener before the list creates views.
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(innerClickListener)
        }
        vh.itemView.tag = vh
        return vh
    }

    abstract override fun onBindViewHolder(holder: VH, position: Int)

    abstract fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup,
                                    viewType: Int): VH
}
