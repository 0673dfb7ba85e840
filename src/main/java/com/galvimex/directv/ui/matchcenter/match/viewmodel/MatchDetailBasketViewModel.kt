/*
 * Holds the basketball match shown on a match detail screen as observable state.
 */
package com.galvimex.directv.ui.matchcenter.match.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvimex.perform.basketball.BasketballMatch

class MatchDetailBasketViewModel : ViewModel() {
    val match = MutableLiveData<BasketballMatch>()
}
