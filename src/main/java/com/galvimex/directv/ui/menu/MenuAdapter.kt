/*
 * Runs a drawer list built from a header, plain entries, expandable sport entries and a bottom
 * settings row. The class of each element in data picks its view type, and the view type picks the
 * layout and how onBind wires the row. currentMenuId marks the highlighted entry, and
 * expandedItemId marks the one open entry. Tapping an expandable entry reports open or close
 * through expandClickListener and rebinds the old and new rows along with the rows just before
 * them. Assigning data refreshes the whole list.
 */
package com.galvimex.directv.ui.menu

import android.content.Context
import android.content.res.ColorStateList

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemMenuBottomBinding
import com.galvimex.directv.databinding.ListItemMenuGenericBinding
import com.galvimex.directv.databinding.ListItemMenuHeaderBinding
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.kotlin.extensions.lookupActivity

class MenuAdapter : BaseBindingAdapter() {

    /**
     * In this adapter, only the bottom row's settings button calls this listener.
     */
    var menuClickListener: MenuClickListener? = null
    /**
     * The listener receives the click context, the item, and true when the item is opening or
     * false when it is closing.
     */
    var expandClickListener: ((Context, MenuItem, Boolean) -> Unit)? = null
    /**
     * Elements must be MenuHeader, MenuItem or MenuBottom, or getItemViewType throws.
     */
    var data: List<Any>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read only during binding to set the activated state, so changing it redraws nothing until
     * the rows are rebound.
     */
    var currentMenuId = 0
    /**
     * Zero means no entry is expanded, and only row clicks and clearSelection change it.
     */
    var expandedItemId = 0
        private set

    @LayoutRes
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            TYPE_HEADER -> R.layout.list_item_menu_header
            TYPE_GENERIC, TYPE_EXPAND -> R.layout.list_item_menu_generic
            TYPE_BOTTOM -> R.layout.list_item_menu_bottom
            else -> throw IllegalArgumentException("Unknown layout for viewType: $viewType")
        }
    }

    fun updateBottom() {
        // Rebinds the last position on the assumption that the bottom row is last. It is skipped
        // when the list has one item or none.
        if (itemCount > 1) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                (holder.bindings as ListItemMenuHeaderBinding).close.setOnClickListener {
                    (it.context.lookupActivity() as? BaseDrawerActivity)?.closeDrawer()
                }
            }
            TYPE_GENERIC -> {
                val bindings = holder.bindings as ListItemMenuGenericBinding
                // getItemViewType assigns this type only to MenuItem, so the cast holds while data
                // is unchanged.
                val item = getItem(position) as MenuItem
                bindMenuItem(bindings, item)
            }
            TYPE_EXPAND -> bindExpandMenuItem(holder, getItem(position) as MenuItem)
            TYPE_BOTTOM -> bindBottomItem(holder.bindings as ListItemMenuBottomBinding)
        }
    }

    fun getItem(position: Int): Any? {
        return data?.getOrNull(position)
    }

    private fun bindBottomItem(bindings: ListItemMenuBottomBinding) {
        bindings.settings.setOnClickListener {
            // A synthetic settings item with no text or icon goes to the listener and to
            // analytics.
            val item = MenuItem(R.id.menu_settings, 0, 0, null)
            menuClickListener?.onMenuClicked(item)
            FirebaseAnalyticsUtils.trackMenuClick(bindings.root.context, item)
        }
    }

    private fun bindMenuItem(bindings: ListItemMenuGenericBinding, item: MenuItem) {
        with(bindings) {
            icon.setImageDrawable(DrawableUtils.getMenuTintedDrawable(root.context, item))
            text.setText(item.textId)
            // The activated state selects the expand arrow's tint below: app_green when activated,
            // app_black otherwise.
            root.isActivated = item.menuId == currentMenuId
            expand.isVisible = item.hasChildren
            // The first state set that matches wins, and the empty set is the fallback.
            val myColorStateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf()),
                    intArrayOf(ContextCompat.getColor(root.context, R.color.app_green), ContextCompat.getColor(root.context, R.color.app_black)))
            expand.imageTintList = myColorStateList
        }
    }

    private fun bindExpandMenuItem(holder: BindableViewHolder<*>, item: MenuItem) {
        val bindings = holder.bindings as ListItemMenuGenericBinding
        bindMenuItem(bindings, item)
        updateExpandIcon(bindings)
        // A rotation of 180 degrees marks the currently open entry.
        bindings.expand.rotation = if (expandedItemId == item.menuId) 180f else 0f
        bindings.mainItem.setOnClickListener {
            // The old position is captured before the change so that row can be rebound closed.
            val changedItemPos = getItemPositionById(expandedItemId)
            var newExpandedItemId = 0
            // Example: entry 5 is open and entry 7 is tapped. The listener gets true,
            // expandedItemId becomes 7, and rows for 5, 7 and the row before each are rebound.
            // Tapping 7 again gives false and 0.
            if (expandedItemId == item.menuId) {
                expandClickListener?.invoke(it.context, item, false)
            } else {
                expandClickListener?.invoke(it.context, item, true)
                newExpandedItemId = item.menuId
            }
            expandedItemId = newExpandedItemId
            if (changedItemPos >= 0) {
                // The row before each changed row is also rebound, unless the changed row is at
                // position 0.
                if (changedItemPos > 0) {
                    notifyItemChanged(changedItemPos - 1)
                }
                notifyItemChanged(changedItemPos)
            }
            if (holder.adapterPosition > 0) {
                notifyItemChanged(holder.adapterPosition - 1)
            }
            notifyItemChanged(holder.adapterPosition)
        }
    }

    fun clearSelection() {
        // Collapses any open entry. The row before it is rebound only when the entry sits past
        // position 1.
        val changedItemPos = getItemPositionById(expandedItemId)
        expandedItemId = 0
        if (changedItemPos >= 0) {
            notifyItemChanged(changedItemPos)
        }
        if (changedItemPos > 1) {
            notifyItemChanged(changedItemPos - 1)
        }
    }

    /**
     * Scans linearly and returns the index of the first MenuItem with that id. It returns -1 when
     * there is no match or data is null.
     */
    private fun getItemPositionById(menuId: Int): Int {
        var position = 0
        data?.forEach { item ->
            if (item is MenuItem && item.menuId == menuId) {
                return position
            }
            position++
        } ?: return -1
        return -1
    }

    private fun updateExpandIcon(bindings: ListItemMenuGenericBinding) {
        val res = R.drawable.ic_menu_expand
        bindings.expand.setImageResource(res)
    }

    /**
     * A position outside data yields null and throws, as any unknown element class does.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data?.getOrNull(position)
        return when (item) {
            is MenuHeader -> TYPE_HEADER
            is MenuItem -> if (item.hasChildren) TYPE_EXPAND else TYPE_GENERIC
            is MenuBottom -> TYPE_BOTTOM
            else -> throw IllegalArgumentException("Unknown view type for item $item, at position $position")
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    class MenuHeader {
    }

    class MenuItem(
        val menuId: Int,
        @StringRes val textId: Int,
        @DrawableRes val iconId: Int,
        val sport: Sport? = null,
        val needToTint: Boolean = true
    ) {
        /**
         * Computed once at construction, and false when no sport is given.
         */
        val hasChildren = sport?.hasChildren ?: false
    }

    class MenuBottom {

    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_GENERIC = 1
        const val TYPE_EXPAND = 2
        const val TYPE_BOTTOM = 3
    }
}
