package com.galvimex.directv.ui.matchcenter.league

import androidx.annotation.IdRes
import com.galvimex.directv.R
import com.galvimex.directv.model.init.sport.SportItem

/**
 * The "nfl" item maps to American football whatever its sportId is; every other item goes by its
 * sportId.
 */
@IdRes
fun SportItem.getMenuId(): Int = if (id == "nfl") R.id.menu_american_football else getSportMenuId(sportId)

/**
 * An unknown or null sportId gives 0, which is not a valid resource id.
 */
fun getSportMenuId(sportId: String?): Int = when (sportId) {
  "basketball" -> R.id.menu_basketball
  "football" -> R.id.menu_football
  "rugby" -> R.id.menu_rugby
  "golf" -> R.id.menu_golf
  "american-football" -> R.id.menu_american_football
  "tennis" -> R.id.menu_tennis
  "baseball" -> R.id.menu_baseball
  else -> 0
}
