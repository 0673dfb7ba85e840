/*
 * Border goody with the same optional top and bottom parts and JSON keys as FullWidthBorderGoody;
 * only the class tells the two apart.
 */
package com.galvimex.services.models.fotofan

import com.google.gson.annotations.SerializedName

class TopLeftBottomRightGoody(@field:SerializedName("topPart")
                               val topPart: Part?,
                              @field:SerializedName("bottomPart")
                               val bottomPart: Part?) : BorderGoody()
