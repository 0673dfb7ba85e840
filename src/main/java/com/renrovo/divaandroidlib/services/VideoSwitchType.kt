/*
 * Describes what caused a video switch and what the switch should trigger: every variant supplies
 * a videoId plus the flags performDeeplink and performAdPhase.
 */
package com.renrovo.divaandroidlib.services

sealed class VideoSwitchType {
    /**
     * None has an empty videoId and requests neither a deeplink nor an ad phase.
     */
    class None() : VideoSwitchType() {
        override val videoId:String
            get() = ""
        override val performDeeplink:Boolean
            get() = false
        override val performAdPhase:Boolean
            get() = false
    }

    data class VideoList(
            override val videoId: String
    ) : VideoSwitchType() {
        override val performDeeplink:Boolean
            get() = false
        override val performAdPhase:Boolean
            get() = true
    }

    /**
     * Multistream is the only variant that requests a deeplink, and it skips the ad phase.
     */
    data class Multistream(
            override val videoId: String
    ) : VideoSwitchType() {
        override val performDeeplink:Boolean
            get() = true
        override val performAdPhase:Boolean
            get() = false
    }

    data class Alert(
                    val alert: com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
    ) : VideoSwitchType() {
        /**
         * The id is read from the wrapped alert rather than stored separately.
         */
        override val videoId:String
            get() = alert.videoId
        override val performDeeplink:Boolean
            get() = false
        override val performAdPhase:Boolean
            get() = true
    }

    /**
     * AlertBack has the same alert type and the same flags as Alert, so only the type itself tells
     * the two apart.
     */
    data class AlertBack(
            val alert: com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
    ) : VideoSwitchType() {
        override val videoId:String
            get() = alert.videoId
        override val performDeeplink:Boolean
            get() = false
        override val performAdPhase:Boolean
            get() = true
    }

    abstract val videoId: String
    abstract val performDeeplink: Boolean
    abstract val performAdPhase: Boolean
}
