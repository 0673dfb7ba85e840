/*
 * Goody for an image given by URL, width and height, which Gson reads from the url, width and
 * height keys; it has the same fields as Part.
 */
package com.galvimex.services.models.fotofan

import com.google.gson.annotations.SerializedName

class ImageUrlGoody(@field:SerializedName("url")
                     val url: String,
                    @field:SerializedName("width")
                     val width: Int,
                    @field:SerializedName("height")
                     val height: Int) : Goody()
