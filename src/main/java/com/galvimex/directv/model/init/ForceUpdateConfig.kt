/*
 * Gson wrapper for the force update block; it holds only the Android entry.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class ForceUpdateConfig(
    @SerializedName("android")
    val androidForceUpdateConfig: AndroidForceUpdateConfig,
)
