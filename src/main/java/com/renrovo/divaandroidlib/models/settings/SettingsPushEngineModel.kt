/*
 * Push-engine settings: a config path, a language, and a collection name plus a scope name for
 * each of play-by-play, editorial, overlay and midroll; all default to empty.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsPushEngineModel(
    val configPath: String = "",
    val lang: String = "",
    val playByPlayCollectionName: String = "",
    val editorialCollectionName: String = "",
    val overlayCollectionName: String = "",
    val midrollCollectionName: String = "",
    val playByPlayScopeName: String = "",
    val editorialScopeName: String = "",
    val overlayScopeName: String = "",
    val midrollScopeName: String = ""
)
