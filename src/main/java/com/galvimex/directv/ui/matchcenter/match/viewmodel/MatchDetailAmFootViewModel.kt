/*
 * Holds the American football match shown on a match detail screen as observable state.
 */
package com.galvimex.directv.ui.matchcenter.match.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvimex.perform.amfoot.AmFootMatch

class MatchDetailAmFootViewModel : ViewModel() {
    val match = MutableLiveData<AmFootMatch>()
}
