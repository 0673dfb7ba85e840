/*
 * Holds an optional division name as a value, compared by its text.
 */
package com.galvimex.directv.ui.matchcenter.league.standings.util

data class Division(val text: String?)
