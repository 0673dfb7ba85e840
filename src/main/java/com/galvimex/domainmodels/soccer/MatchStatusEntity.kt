/*
 * The overall state of a match, used by the basketball, baseball and American football models.
 */
package com.galvimex.domainmodels.soccer

enum class MatchStatusEntity {
    LIVE,
    FINISHED,
    PRE_MATCH,
    POSTPONED,
    ABANDONED
}
