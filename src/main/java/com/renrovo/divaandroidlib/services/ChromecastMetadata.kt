/*
 * Builds the metadata a Chromecast session is given, either as fixed defaults or from a video, the
 * settings and the vocabulary. Text and URL values pass through the string resolver, and messages
 * come from vocabulary translations. Conviva tracking settings come from the first tracking item
 * of type CONVIVA, with its custom tags parsed from a semicolon-separated string.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsMediaTrackingModel
import com.renrovo.divaandroidlib.parsers.ParserUtils

/**
 * A DTO class representing chromecast's metadata
 *
 * @property title {String} Chromecast's title.
 * @property subtitle {String} Chromecast's subtitle
 * @property imageUrl {String} Chromecast's image url.
 * @property useCredentials {Boolean} Credential usage (true unless the cast settings disable it)
 * @property progressBarBg {String} Hex representation of color
 * @property liveNowMessage {String} The messages relative to LIVE
 * @property goLiveMessage {String} The messages relative to GO LIVE
 * @property convivaSettings {Map} Conviva tracking settings
 *
 */
data class ChromecastMetadata(
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val useCredentials: Boolean,
        val progressBarBg: String,
        val videoErrorMessage: String,
        val liveNowMessage: String,
        val goLiveMessage: String,
        val convivaSettings: Map<String, Any?>?) {
    companion object {
        fun empty(): ChromecastMetadata {
            // Defaults here set useCredentials to false, whereas generate treats absent cast
            // settings as true.
            return ChromecastMetadata(null, null, null, false, "#ff0000", "This video is not working or not available in your region", "LIVE NOW", "GO LIVE", null)
        }

        /**
         * Generate an instance of ChromecastMetada given the specific services and context
         *
         */
        fun generate(resolver: StringResolverService, videodata: VideoDataModel, settings: SettingsService, vocabulary: VocabularyService) : ChromecastMetadata {
            val titleStr = resolver.resolve(videodata.title)
            // The cast background is used only when the video thumbnail gives null through
            // ParserUtils.notEmpty.
            val mediumThumb = ParserUtils.notEmpty(videodata.thumbnailUrl) ?: ParserUtils.notEmpty(settings.settingData?.settingsVideoCastModel?.castBackground)
            val mediumThumbUrlResolved = resolver.resolve(mediumThumb)
            // Plain let rather than ?.let is used, so a missing cast model yields true; otherwise
            // only an explicit true counts, and a null flag yields false.
            val useCredentials = settings.settingData?.settingsVideoCastModel.let { s -> s == null || s.useCredentials == true }
            val castMetadata = ChromecastMetadata(
                    titleStr,
                    null,
                    mediumThumbUrlResolved,
                    useCredentials,
                    settings.settingData.customColor.getColorString("chromecastProgresBarBg", resolver),
                    vocabulary.getTranslation(Errors.videoError().message),
                    vocabulary.getTranslation("diva_live"),
                    vocabulary.getTranslation("diva_go_live"),
                    toConvivaSettings(settings.settingData?.settingsMediaTrackingModel, resolver))
            return castMetadata
        }

        /**
         * Splits on ";" and drops empty pieces, then splits each piece on "=", taking the first
         * part as key and the last as value. For example, "a=1;;b=x=y" gives a to resolve("1") and
         * b to resolve("y"). A piece without "=" uses itself as both key and value.
         */
        private fun parseCustomTags(data: String, resolver: StringResolverService) : Map<String, String> {
            return data
                    .split(";")
                    .filter { s -> s.isNotEmpty() }
                    .map { s ->
                        val res = s.split("=")
                        val key = res.firstOrNull()
                        if (key != null) {
                            val value = resolver.resolve(res.lastOrNull())
                            // Pairs whose resolved value is null are dropped; with duplicate keys,
                            // toMap keeps the last one.
                            if (value != null)
                                Pair(key, value)
                            else null
                        } else null
                    }
                    .filterNotNull()
                    .toMap()
        }

        private fun toConvivaSettings(mediaTrackings: SettingsMediaTrackingModel?, resolver: StringResolverService) : Map<String, Any?>? {
            // The type is matched ignoring case, and no match returns null. applicationName and
            // playerName both read settings6, a missing settings9 yields an empty tag map, and
            // debug is always false.
            return mediaTrackings?.items?.firstOrNull { m -> m.type.equals("CONVIVA", true) }?.let { m ->
                mapOf(
                        "assetName" to resolver.resolve(m.settings8),
                        "applicationName" to resolver.resolve(m.settings6),
                        "playerName" to resolver.resolve(m.settings6),
                        "customerKey" to resolver.resolve(m.settings5),
                        "viewerId" to resolver.resolve(m.settings7),
                        "CDN" to resolver.resolve(m.settings4),
                        "tags" to parseCustomTags(m.settings9 ?: "", resolver),
                        "debug" to false)
            }
        }
    }
}
