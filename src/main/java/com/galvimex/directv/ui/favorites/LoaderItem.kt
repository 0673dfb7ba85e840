package com.galvimex.directv.ui.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.match.timeline.amfoot.AbstractExpandableItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

/**
 * Placeholder row under a league while its teams load. Equality and hash use only sportItem, so two
 * loaders for the same sport compare equal.
 */
class LoaderItem(val sportItem: SportItem, private val loadTeams: (LoaderItem) -> Unit) : AbstractExpandableItem<ExpandableViewHolder>() {

    private var loading = false

    /**
     * Same expansion level as TeamItem.
     */
    override fun getExpansionLevel(): Int = Int.MAX_VALUE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoaderItem
        if (sportItem != other.sportItem) return false

        return true
    }

    override fun hashCode(): Int = sportItem.hashCode()

    /**
     * The layout is static; the first bind, once its league is expanded, loads the teams.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: ExpandableViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        if (!loading) {
            loading = true
            loadTeams(this)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ExpandableViewHolder =
            object : ExpandableViewHolder(view, adapter) {}

    override fun getLayoutRes(): Int = R.layout.favorits_item_loader
}
