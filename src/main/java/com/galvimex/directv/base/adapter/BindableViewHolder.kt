/*
 * View holder that carries the data binding of its row. create inflates the layout through
 * DataBindingUtil and passes the binding's root both as itemView and as containerView for
 * LayoutContainer view lookups.
 */
package com.galvimex.directv.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

open class BindableViewHolder<T : ViewDataBinding>(
        val bindings: T,
        override val containerView: View?
) : RecyclerView.ViewHolder(bindings.root), LayoutContainer {

    val context: Context get() = itemView.context

    companion object {
        fun <B : ViewDataBinding> create(inflater: LayoutInflater, @LayoutRes layoutResId: Int, parent: ViewGroup): BindableViewHolder<B> {
            // The view is not attached to the parent because the RecyclerView adds it itself; the
            // parent still supplies its layout params.
            val binding: B = DataBindingUtil.inflate(inflater, layoutResId, parent, false)
            return BindableViewHolder(binding, binding.root)
        }
    }
}
