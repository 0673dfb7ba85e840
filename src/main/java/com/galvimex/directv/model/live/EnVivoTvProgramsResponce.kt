package com.galvimex.directv.model.live

import com.google.gson.annotations.SerializedName

/**
 * Live programs feed (JSONP body without its callback): {"data": {"eventList": [{"event": {...}}]}}.
 * An empty instance stands for "no programs".
 */
class EnVivoTvProgramsResponce(
        @SerializedName("data")
        val data: Data? = null
) {
    class Data(
            @SerializedName("eventList")
            val eventList: List<LiveVideoEventContainer>? = null
    )
}
