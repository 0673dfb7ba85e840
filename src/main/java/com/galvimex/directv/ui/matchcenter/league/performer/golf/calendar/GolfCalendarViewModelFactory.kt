/*
 * Builds a GolfCalendarViewModel from the repository and sport item held by the factory, for
 * ViewModelProvider.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository

class GolfCalendarViewModelFactory(
    private val repository: GolfRepository,
    private val sportItem: SportItem
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast is unchecked, so a GolfCalendarViewModel is returned
     * whatever class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        GolfCalendarViewModel(repository, sportItem) as T

}
