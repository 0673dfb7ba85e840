/*
 * Gson wrapper holding exactly one live video event under the JSON key "event".
 */
package com.galvimex.directv.model.live

import com.google.gson.annotations.SerializedName

data class LiveVideoEventContainer(
        @SerializedName("event")
        var event: LiveVideoEvent
)
