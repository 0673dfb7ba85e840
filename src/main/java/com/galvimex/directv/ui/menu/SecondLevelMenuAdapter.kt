/*
 * Turns one menu selection into a flat list for a single RecyclerView, where the first entry is a
 * header and the rest are sport entries. setMenuItem or setSportItem clears and rebuilds the
 * shared data list, then refreshes the whole view. getItemViewType picks a row type from each
 * entry's class, getLayoutResId maps that type to a layout, and onBind hands the entry itself to
 * the row's binding.
 */
package com.galvimex.directv.ui.menu

import androidx.annotation.LayoutRes
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.model.init.sport.SportItem

class SecondLevelMenuAdapter : BaseBindingAdapter() {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_LEAGUE = 1
        const val TYPE_HEADER_THIRD = 2
    }

    /**
     * Mixed list: getItemViewType handles only MenuAdapter.MenuItem, SportItem and HeaderItem
     * entries, and any other entry throws.
     */
    private val data: MutableList<Any> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        val item: Any = data[position]
        return when (item) {
            is MenuAdapter.MenuItem -> TYPE_HEADER
            is SportItem -> TYPE_LEAGUE
            is HeaderItem -> TYPE_HEADER_THIRD
            else -> throw NotImplementedError()
        }
    }

    @LayoutRes
    override fun getLayoutResId(viewType: Int) = when (viewType) {
        TYPE_HEADER -> R.layout.list_item_menu_second_header
        TYPE_LEAGUE -> R.layout.list_item_menu_second_league
        TYPE_HEADER_THIRD -> R.layout.list_item_menu_third_header
        else -> throw NotImplementedError()
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // 5 is the generated data binding variable id
        holder.bindings.setVariable(5, data[position])
    }

    override fun getItemCount() = data.size

    fun setMenuItem(item: MenuAdapter.MenuItem) {
        data.clear()
        data.add(item)
        // Before each entry is added, it and each of its menuItems get parentId set to the menu
        // item's menuId; a null sport or menu list adds nothing, leaving only the header.
        data.addAll(item.sport?.getMenuList()?.map {
            it.parentId = item.menuId
            it.menuItems?.forEach {
                sportChild -> sportChild.parentId = item.menuId
            }
            it
        } ?: listOf())
        notifyDataSetChanged()
    }

    fun setSportItem(item: SportItem) {
        data.clear()
        // Wrapping the sport in HeaderItem makes getItemViewType treat it as the third-level
        // header instead of a league row.
        data.add(HeaderItem(item))
        item.menuItems?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any {
        return data[position]
    }

    class HeaderItem(sportItem: SportItem) {
        val text: String? = sportItem.name
        val logo: String? = sportItem.imageUrl
    }


}
