/*
 * Each position's cell supplies the view type (its layout id). onCreateViewHolder inflates that id
 * as a data-binding layout, and the cell then binds itself into the holder. A click reports the
 * holder, whose item the cell set while binding. Lists passed to submitList are diffed with
 * CellDiffCallback.
 */
package com.galvimex.components.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * List adapter of mixed [Cell]s: each cell brings its layout (the view type) and binds itself.
 * Lists are given with submitList and compared by cell id and data.
 */
class CompositeAdapter(stableIds: Boolean) : ListAdapter<Cell<*>, BindableViewHolder>(CellDiffCallback) {

    private var itemClickListener: ((BindableViewHolder) -> Unit)? = null

    init {
        setHasStableIds(stableIds)
    }

    fun setItemClickListener(listener: (BindableViewHolder) -> Unit) {
        itemClickListener = listener
    }

    /**
     * onCreateViewHolder inflates this id directly, so cells that share a layout also share
     * recycled holders.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    /**
     * Distinct cell ids with an equal hashCode get the same item id.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        val holder = BindableViewHolder(binding)
        holder.itemView.setOnClickListener {
            // Rows being removed or not yet laid out have no position; their clicks are ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                // The listener is read at click time, so one set after the holders exist still
                // applies.
                itemClickListener?.invoke(holder)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        getItem(position).onBind(holder, position)
        // Applies the cell's new values now instead of waiting for the next frame.
        holder.bindings.executePendingBindings()
    }

    private object CellDiffCallback : DiffUtil.ItemCallback<Cell<*>>() {
        /**
         * An id reused by a different cell class counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Cell<*>, newItem: Cell<*>): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

        /**
         * Compares data with equals. Data without its own equals compares by identity, so a new
         * instance always looks changed.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Cell<*>, newItem: Cell<*>): Boolean =
            oldItem.data == newItem.data
    }
}
