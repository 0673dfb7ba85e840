// Stand-in for the Bitmovin advertising config (not served): holds the ad schedule; no ad is played.
package com.bitmovin.player.api.advertising

enum class AdSourceType {
    Ima,
    Bitmovin,
    Progressive
}

class AdSource(val type: AdSourceType, val tag: String)

class AdItem(val position: String, vararg val sources: AdSource)

class AdvertisingConfig(vararg val schedule: AdItem)
