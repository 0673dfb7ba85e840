/*
 * Result of ChannelsDeserializer; asChannels wraps the three top-level strings as a Channels, so
 * callers can use getChannel on them.
 */
package com.galvimex.directv.model.init.envivo

import com.google.gson.annotations.SerializedName

data class ChannelsInfo(@SerializedName("DTVS1") val dtvs1: String?,
                        @SerializedName("DTVS2") val dtvs2: String?,
                        @SerializedName("DTVS3") val dtvs3: String?,
                        val localChannels: Map<String, Channels>?) {

    fun asChannels() = Channels(dtvs1, dtvs2, dtvs3)
}
