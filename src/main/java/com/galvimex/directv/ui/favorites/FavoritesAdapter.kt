package com.galvimex.directv.ui.favorites

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * The trailing true turns on stable ids in FlexibleAdapter.
 */
class FavoritesAdapter(items: List<AbstractFlexibleItem<*>>? = null,
                       listener: FlexibleAdapter.OnItemClickListener) :
    FlexibleAdapter<AbstractFlexibleItem<*>>(items, listener, true)

/**
 * Builds the favorites adapter. A tap on a team row toggles its selection and hands the item to
 * onTeamClicked with the new selection state, and whether that state is to be saved (always the
 * same for a tap). Taps on other rows only expand or collapse them.
 */
fun createFavoritesAdapter(onTeamClicked: (teamItem: TeamItem, isSelected: Boolean, needSave: Boolean) -> Unit): FavoritesAdapter {
    lateinit var adapter: FavoritesAdapter
    adapter = FavoritesAdapter(listener = FlexibleAdapter.OnItemClickListener { _, position ->
        val teamItem = adapter.getItem(position) as? TeamItem ?: return@OnItemClickListener false
        adapter.toggleSelection(position)
        val isSelected = adapter.isSelected(position)
        onTeamClicked(teamItem, isSelected, isSelected)
        // true lets the holder show the new selection (activated state)
        true
    })
    return adapter
}
