/*
 * Draws one league row and lets the user star it as a favorite. bind loads the icon and name and
 * indents the icon by nesting level. It sets the star from stored favorites and shows the arrow
 * only if the adapter reports sub-items for the item. Tapping the star container flips both the
 * star and the stored favorites. Only adding a favorite sends an analytics event.
 */
package com.galvimex.directv.ui.favorites

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvimex.directv.R
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.toPx
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.ExpandableViewHolder
import kotlinx.android.extensions.LayoutContainer

class ExpandableLeagueViewHolder(override val containerView: View,
                                 adapter: FlexibleAdapter<*>
                                ) : ExpandableViewHolder(containerView, adapter), LayoutContainer {
    private val star: ImageView = containerView.findViewById<ImageView>(R.id.star)!!
    private val leagueIcon: ImageView = containerView.findViewById<ImageView>(R.id.leagueIcon)!!
    val arrow: ImageView = containerView.findViewById<ImageView>(R.id.arrow)!!
    private val leagueName: TextView = containerView.findViewById<TextView>(R.id.leagueName)!!
    private val starContainer: View = containerView.findViewById<View>(R.id.starContainer)!!


    /**
     * Returning true passes row clicks on to the adapter's own click handling as well.
     */
    override fun shouldNotifyParentOnClick(): Boolean = true


    fun bind(expandableLeagueItem: ExpandableLeagueItem, sportItem: SportItem, expansionLevel: Int) {
        DrawableUtils.loadFitCenter(leagueIcon, sportItem.imageUrl)
        handleStartOffset(expansionLevel)
        leagueName.text = sportItem.name
        star.isActivated = PreferenceUtils.isItemInFavorites(sportItem)
        star.isActivated = PreferenceUtils.isItemInFavorites(sportItem)

        // The listener is set again on every bind so a reused holder acts on the current
        // sportItem.
        starContainer.setOnClickListener {
            // Decides from stored favorites, not from the star's state, so each tap flips whatever
            // is saved.
            if (PreferenceUtils.isItemInFavorites(sportItem)) {
                star.isActivated = false
                PreferenceUtils.removeItemFromFavorites(sportItem)
            } else {
                star.isActivated = true
                PreferenceUtils.addItemInFavorites(sportItem)
                FirebaseAnalyticsUtils.addFavoriteItem(sportItem, AppHelper.lookupActivity(containerView.context))
            }
        }

        arrow.visibility = if (mAdapter.hasSubItems(expandableLeagueItem)) View.VISIBLE else View.GONE
    }

    private fun handleStartOffset(expansionLevel: Int) {
        Log.d(TAG, "handleStartOffset() called with: expansionLevel = [$expansionLevel]")
        (leagueIcon.layoutParams as LinearLayout.LayoutParams).apply {
            // Only the per-level part goes through toPx; for example, level 2 gives 20 plus the
            // converted value of 40.
            marginStart = 20 + (expansionLevel * 20).toPx()
        }.let { leagueIcon.layoutParams = it }
    }

    companion object {
        private const val TAG = "ExpandableLeagueViewHolder"
    }

}
