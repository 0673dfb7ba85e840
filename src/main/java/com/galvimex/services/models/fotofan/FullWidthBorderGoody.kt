/*
 * Border goody holding optional top and bottom image parts, which Gson reads from the topPart and
 * bottomPart keys; either may be null.
 */
package com.galvimex.services.models.fotofan

import com.google.gson.annotations.SerializedName

class FullWidthBorderGoody(@field:SerializedName("topPart")
                            val topPart: Part?,
                           @field:SerializedName("bottomPart")
                            val bottomPart: Part?) : BorderGoody()
