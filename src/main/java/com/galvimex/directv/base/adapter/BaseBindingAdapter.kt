/*
 * Base RecyclerView adapter that inflates each row through data binding, using a layout the
 * subclass picks per view type. onBindViewHolder runs the subclass's onBind, executes pending
 * bindings at once, attaches the shared click listener and the holder tag, then calls onPostBind.
 * A row click stores selectedPosition, which rebinds every row, and then calls itemClickListener.
 */
package com.galvimex.directv.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter : RecyclerView.Adapter<BindableViewHolder<*>>() {

    var itemClickListener: ((Context, BindableViewHolder<*>, Int) -> Unit)? = null
    open val hasInnerClickListener = true

    /**
     * Every assignment, even of the same value, notifies the whole data set.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    protected abstract fun getLayoutResId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<*> {
        return BindableViewHolder.create<ViewDataBinding>(
                inflater = LayoutInflater.from(parent.context),
                layoutResId = getLayoutResId(viewType),
                parent = parent
        )
    }

    protected val innerClickListener = View.OnClickListener { view ->
        if (itemClickListener != null) {
            // The holder comes from the view tag that onBindViewHolder sets on itemView.
            val holder = view.tag as BindableViewHolder<*>
            val position = holder.adapterPosition
            // A negative adapterPosition means the holder no longer maps to an item, so the click
            // is ignored.
            if (position >= 0) {
                selectedPosition = position
                itemClickListener?.let { it(holder.context, holder, position) }
            }
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder<*>, position: Int) {
        onBind(holder, position)
        // Executing the bindings now means the row's views hold their bound values before
        // onPostBind runs.
        holder.bindings.executePendingBindings()
        if (hasInnerClickListener) {
            holder.itemView.setOnClickListener(innerClickListener)
        }
        holder.itemView.tag = holder
        onPostBind(holder, position)
    }

    open fun onPostBind(holder: BindableViewHolder<*>, position: Int) {}

    abstract fun onBind(holder: BindableViewHolder<*>, position: Int)
}
