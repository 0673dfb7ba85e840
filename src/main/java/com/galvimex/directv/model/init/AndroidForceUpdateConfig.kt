/*
 * Maps the Android part of the force update JSON by its Gson key names and exposes it through the
 * ui ForceUpdateConfig interface.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class AndroidForceUpdateConfig(
    @SerializedName("current_version")
    override val currentVersion: String,
    @SerializedName("min_version")
    override val minVersion: String,
    @SerializedName("update_url")
    override val updateUrl: String
) : com.galvimex.directv.ui.ForceUpdateConfig
