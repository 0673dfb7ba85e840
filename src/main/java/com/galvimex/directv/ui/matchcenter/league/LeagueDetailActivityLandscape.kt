/*
 * Subclasses LeagueDetailActivity and adds no members, so all behavior comes from the parent.
 */
package com.galvimex.directv.ui.matchcenter.league

class LeagueDetailActivityLandscape : LeagueDetailActivity()
