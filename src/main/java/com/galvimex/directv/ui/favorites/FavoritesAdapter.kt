package com.galvimex.directv.ui.favorites

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * The trailing true turns on stable ids in FlexibleAdapter.
 */
class FavoritesAdapter(items: List<AbstractFlexibleItem<*>>? = null,
                       listener: FlexibleAdapter.OnItemClickListener) :
    FlexibleAdapter<AbstractFlexibleItem<*>>(items, listener, true)
