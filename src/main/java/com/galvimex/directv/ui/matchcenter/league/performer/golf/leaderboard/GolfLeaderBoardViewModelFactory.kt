/*
 * Lets ViewModelProvider build a GolfLeaderBoardViewModel for a given repository and competition
 * id. create ignores modelClass, so the unchecked cast holds only when that ViewModel type is
 * requested.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository

class GolfLeaderBoardViewModelFactory(
    private val repository: GolfRepository,
    private val competitionId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GolfLeaderBoardViewModel(repository, competitionId) as T
    }
}
