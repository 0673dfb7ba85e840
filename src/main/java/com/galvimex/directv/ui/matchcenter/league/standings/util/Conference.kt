/*
 * Holds an optional conference name as a value, compared by its text.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.util

data class Conference(val text: String?)
