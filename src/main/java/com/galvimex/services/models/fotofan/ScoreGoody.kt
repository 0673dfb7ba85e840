/*
 * Goody that wraps a Match, which Gson reads from the match key.
 */
package com.galvimex.services.models.fotofan

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Match

class ScoreGoody(@field:SerializedName("match")
                  val match: Match) : Goody()
