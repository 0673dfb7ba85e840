/*
 * Checks whether a play-by-play entry counts as multicam: only COM and PBP entries whose body is a
 * PlayByPlayBodyPbpCom qualify, and they also need a non-empty videoRef.
 */
package com.renrovo.divaandroidlib.services.PushEngine

class PlayByPlayPbpComUtils {

    companion object {
        fun bodyFromItem(item: PlayByPlay) : PlayByPlayBodyPbpCom? {
            return if (listOf(PlayByPlayItemType.COM, PlayByPlayItemType.PBP).contains(item.type))
                item.body as? PlayByPlayBodyPbpCom
            else
                null
        }

        fun isMulticam(item: PlayByPlay?, videoPlatformsPriority: List<String>): Boolean {
            if (item == null) return false
            val pbpComBody = bodyFromItem(item)
            if (pbpComBody?.videoRef.isNullOrEmpty()) return false
            val platforms = pbpComBody?.videoRefPlatforms.orEmpty()
            // The match ignores case, so priority ["hls"] and platforms ["HLS", "DASH"] intersect
            // in {"HLS"}, which gives true.
            val intersection = videoPlatformsPriority.map { it.toUpperCase() }
                    .intersect(platforms.map { it.toUpperCase() })
            return intersection.count() > 0
        }
    }
}
