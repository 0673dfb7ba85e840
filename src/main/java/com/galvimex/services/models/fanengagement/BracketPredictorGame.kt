/*
 * Binds the shared game model so that its vote and its winner are both BracketPredictorTeamVote.
 */
package com.galvimex.services.models.fanengagement

class BracketPredictorGame : FanEngagementGame<BracketPredictorTeamVote, BracketPredictorTeamVote>()
