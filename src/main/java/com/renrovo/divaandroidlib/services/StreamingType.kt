package com.renrovo.divaandroidlib.services

// advType is the channel the ad service asks for: on-demand or live inventory.
enum class StreamingType(val advType: String) {
    ON_DEMAND("vod"),
    LIVE_SYNC("live"),
    LIVE_ASYNC("live")
}
