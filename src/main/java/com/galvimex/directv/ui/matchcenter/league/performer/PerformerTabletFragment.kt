/*
 * Tablet screen that shows all three rankings at once. On first creation it places a
 * PerformerFragment for goals, assists and cards, each in its own container, all given the same
 * sport item and an empty screen name.
 */
package com.galvimex.directv.ui.matchcenter.league.performer

import android.os.Bundle
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.util.withArguments

class PerformerTabletFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_performers_list_tablet

    val sportItem: SportItem
        get() = arguments?.getParcelable(PARAM_SPORT_ITEM)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; after recreation the child fragment manager restores the
        // three children itself, so they are not rebuilt.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss does not throw if state was already saved, but the
            // transaction may then be lost.
            childFragmentManager.beginTransaction()
                .apply {
                    replace(R.id.goalsContainer,
                        PerformerFragment.newInstance(PerformerFragment.Type.PLAYER_GOALS, "", sportItem))
                    replace(R.id.passesContainer,
                        PerformerFragment.newInstance(PerformerFragment.Type.PLAYER_ASSIST, "", sportItem))
                    replace(R.id.cardsContainer,
                        PerformerFragment.newInstance(PerformerFragment.Type.PLAYER_CARDS, "", sportItem))
                }.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Same key string that PerformerFragment uses for the sport item, kept as a separate
         * constant here.
         */
        private const val PARAM_SPORT_ITEM = "param_sport_item"

        fun newInstance(screenName: String, sportItem: SportItem): PerformerTabletFragment =
            PerformerTabletFragment().withArguments {
                putString("extra_screen_name", screenName)
                putParcelable(PARAM_SPORT_ITEM, sportItem)
            }
    }
}
