/*
 * Lets ViewModelProvider build a GolfRankingViewModel for a given repository and ranking type.
 * create ignores modelClass, so the cast holds only for that ViewModel.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository

class GolfRankingViewModelFactory(
    private val repository: GolfRepository,
    private val rankingType: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GolfRankingViewModel(repository, rankingType) as T
    }
}
