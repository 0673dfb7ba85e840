package com.galvimex.components.adapter.recycler.holder

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.components.adapter.recycler.data.Cell

/**
 * Holder of one data-binding row; item is the cell bound last.
 */
open class BindableViewHolder(val bindings: ViewDataBinding) : RecyclerView.ViewHolder(bindings.root) {

    lateinit var item: Cell<*>

    val context: Context get() = itemView.context
}
