/*
 * Subclasses GolfLeaderBoardActivity and adds no members, so all behavior comes from the parent.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard

class GolfLeaderBoardActivityLandscape : GolfLeaderBoardActivity()
