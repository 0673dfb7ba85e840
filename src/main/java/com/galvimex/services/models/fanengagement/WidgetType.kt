/*
 * Pairs each fan engagement widget type string with the FanEngagementEntity subclass that models
 * it. Most type strings equal their constant's name, but two do not.
 */
package com.galvimex.services.models.fanengagement

/**
 * Because widgetClass is bounded to FanEngagementEntity subclasses, each entry must name such a
 * class.
 */
enum class WidgetType(val type: String, val widgetClass: Class<out FanEngagementEntity<*, *, *>>) {
    MAN_OF_THE_MATCH("MAN_OF_THE_MATCH", ManOfTheMatch::class.java),
    RATE_THE_MATCH("RATE_THE_MATCH", RateMatch::class.java),
    FAVORITE_GOAL_OF_ROUND("FAVORITE_GOAL_OF_ROUND", FavoriteGoal::class.java),
    FAVORITE_TEAM_OF_ROUND("FAVORITE_TEAM_OF_ROUND", FavoriteTeam::class.java),
    FAVORITE_MATCH_OF_ROUND("FAVORITE_MATCH_OF_ROUND", FavoriteMatch::class.java),
    STARTING_XI("STARTING_XI", StartingXI::class.java),
    ALL_TIME_XI("ALL_TIME_XI", AllTimeXI::class.java),
    PICK_23("PICK_23", PickYour23::class.java),
    RATE_PLAYERS("RATE_PLAYERS", RatePlayers::class.java),
    /**
     * The type string here is "SUBSTITUTES", not the constant name, so matching by enum name would
     * miss it.
     */
    PREDICT_SUBSTITUTES("SUBSTITUTES", PredictSubstitutes::class.java),
    /**
     * Likewise, "BRACKETS" differs from the constant name BRACKET_PREDICTOR.
     */
    BRACKET_PREDICTOR("BRACKETS", BracketPredictor::class.java);
}
