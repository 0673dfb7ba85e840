/*
 * One image piece of a border goody: a URL plus width and height, which Gson maps from keys of the
 * same names.
 */
package com.galvimex.services.models.fotofan

import com.google.gson.annotations.SerializedName

class Part(@field:SerializedName("url")
           val url: String,
           @field:SerializedName("width")
           val width: Int,
           @field:SerializedName("height")
           val height: Int)
