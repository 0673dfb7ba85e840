/*
 * Gson model for one event, holding its optional list of automatic commentary entries.
 */
package com.galvimex.stats.models.soccer.comments

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.soccer.StatsSoccerAutoComment

class StatsSoccerEventItem {
    @SerializedName("autoCommentary")
    val autoCommentary: List<StatsSoccerAutoComment>? = null
}
