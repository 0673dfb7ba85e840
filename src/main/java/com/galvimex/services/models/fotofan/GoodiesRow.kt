/*
 * Data class for a titled row of goodies, which Gson maps from the id, items and title keys;
 * equality compares all three fields.
 */
package com.galvimex.services.models.fotofan

import com.google.gson.annotations.SerializedName

data class GoodiesRow(@field:SerializedName("id")
                      val id: String,
                      @field:SerializedName("items")
                      val items: List<Goody>,
                      @field:SerializedName("title")
                      val title: String)
