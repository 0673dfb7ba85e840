/*
 * Reads the push-engine settings node into a SettingsPushEngineModel made of a config path, a
 * language, four collection names and four scope templates. Each value is looked up by name
 * through getParamValue, and notEmpty decides which scope values count as missing. The result is
 * null when the node, configPath or lang is missing, and every other field falls back to a
 * built-in default.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsPushEngineModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsPushEngineParser(
    private val stringResolverService: StringResolverService,
    private val node: Node?
) : Parser<SettingsPushEngineModel> {
    private var defaultSettingVideoModel: SettingsVideoModel? = null

    override fun parse(): SettingsPushEngineModel? {
        val node = node ?: return null
        val parameterNodes = ParserUtils.findIgnoreCaseAll(node, "parameter")
        // Only configPath and lang are required, and without either of them no model is built at
        // all.
        val configPath = getParamValue("configPath", parameterNodes) ?: return null
        val lang = getParamValue("lang", parameterNodes) ?: return null
        // Collection names fall back only when the parameter is absent or has no value, so a value
        // that is present but empty is kept as an empty string.
        val playByPlayCollectionName = getParamValue("playByPlayCollectionName", parameterNodes) ?: "PlayByPlay"
        val editorialCollectionName = getParamValue("editorialCollectionName", parameterNodes) ?: "Editorial"
        val overlayCollectionName = getParamValue("overlayCollectionName", parameterNodes) ?: "OverlayLiteData"
        val midrollCollectionName = getParamValue("midrollCollectionName", parameterNodes) ?: "Midroll"
        // Scope names also fall back when blank: a value of "  " goes through notEmpty to null,
        // and the default template is used instead.
        val playByPlayScopeName = notEmpty(getParamValue("playByPlayScopeName", parameterNodes)) ?: "{v.EventID}.{d.Culture}"
        val editorialScopeName = notEmpty(getParamValue("editorialScopeName", parameterNodes)) ?: "{v.AssetID}.{d.Culture}"
        val overlayScopeName = notEmpty(getParamValue("overlayScopeName", parameterNodes)) ?: "{v.EventID}.{d.Culture}"
        val midrollScopeName = notEmpty(getParamValue("midrollScopeName", parameterNodes)) ?: "{v.AssetID}.{d.Culture}"
        return SettingsPushEngineModel(
            configPath,
            lang,
            playByPlayCollectionName,
            editorialCollectionName,
            overlayCollectionName,
            midrollCollectionName,
            playByPlayScopeName,
            editorialScopeName,
            overlayScopeName,
            midrollScopeName
        )
    }

    // Value of the first parameter whose name matches, ignoring case
    fun getParamValue(name: String, parameters: List<Node>): String? {
        for (node in parameters) {
            val key = ParserUtils.getAttributeOrElse(node, "name", null)
            val value = ParserUtils.getAttributeOrElse(node, "value", null)
            if (name.equals(key, ignoreCase = true)) return value
        }
        return null
    }

    /**
     * Treats null and whitespace-only strings alike as null, but returns non-blank input
     * untrimmed, so " x " stays " x ".
     */
    fun notEmpty(string: String?): String? {
        return if (string == null) null else if (string.trim() == "") null else string
    }
}
