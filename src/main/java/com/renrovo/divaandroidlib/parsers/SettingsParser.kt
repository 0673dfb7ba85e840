/*
 * parse loads the document from origin, finds the settings root and hands each named child section
 * to its own parser, passing the same StringResolverService to every parser that takes one. The
 * custom colour model is built first because the video list parser also receives it. The private
 * helpers read their sections locally from parameter children, through ParserUtils.getParamValue
 * or SettingsParameterParser.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.settings.SettingsAdvertisementModel
import com.renrovo.divaandroidlib.models.settings.SettingsAssetModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomColorModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomOverlayModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomPbPModel
import com.renrovo.divaandroidlib.parsers.settings.*
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

/**
 * Parses the settings document: a <settings> root with one child element per section. Each
 * section goes to its own parser; a missing section reaches that parser as null. The advertisement,
 * customColor, customOverlay, customPbP and asset sections are read here.
 */
class SettingsParser(private val stringResolverService: StringResolverService, private val origin: String) : Parser<SettingsModel> {

    @Throws(Exception::class)
    override fun parse(): SettingsModel? {
        val doc = ParserUtils.getDocument(origin)
        // A document without a settings root gives null instead of an exception.
        val root = doc.findIgnoreCase("settings") ?: return null

        // A section that is not found is passed on as null, and each section parser receives that
        // null as its node.
        fun section(name: String): Node? = root.findIgnoreCase(name)

        // Built before the SettingsModel call so one instance goes both into the model and into
        // SettingsVideoListParser, with parameter overrides already applied.
        val customColor = parseCustomColor(section("customColor"))

        // Arguments are evaluated left to right in SettingsModel's parameter order, so an
        // exception in any section parser stops the whole parse and later sections are not read.
        return SettingsModel(
                SettingsVideoDataParser(stringResolverService, section("videoData")).parse(),
                SettingsBehaviourParser(stringResolverService, section("behaviour")).parse(),
                SettingsTranslationParser(stringResolverService, section("translations")).parse(),
                customColor,
                parseAdvertisement(section("advertisement")),
                SettingsEntitlementCheckParser(stringResolverService, section("entitlementCheck")).parse(),
                SettingsStreamParser(stringResolverService, section("stream")).parse(),
                SettingsVideoParser(stringResolverService, section("video")).parse(),
                SettingsTrackingParser(stringResolverService, section("tracking")).parse(),
                SettingsMediaTrackingParser(stringResolverService, section("mediaTracking")).parse(),
                parseCustomOverlay(section("customOverlay")),
                parseCustomPbP(section("customPbP")),
                SettingsPushEngineParser(stringResolverService, section("pushEngine")).parse(),
                SettingsMulticamParser(stringResolverService, section("multicam")).parse(),
                parseAsset(section("asset")),
                SettingsDataOverlayParser(stringResolverService, section("dataOverlay")).parse(),
                SettingsVideoListParser(customColor, stringResolverService, section("videoList")).parse(),
                SettingsPathResolverOverrideParser(stringResolverService, section("pathResolverOverride")).parse(),
                SettingsSocialSharingParser(stringResolverService, section("socialSharing")).parse(),
                SettingsVideoCastParser(stringResolverService, section("videoCast")).parse(),
                SettingsCustomActionsParser(stringResolverService, section("customActions")).parse(),
                SettingsChaptersParser(stringResolverService, section("chapters")).parse(),
                SettingsWizardParser(stringResolverService, section("wizard")).parse(),
                SettingsAlertsParser(stringResolverService, section("alerts")).parse()
        )
    }

    /**
     * Every parameter child becomes a name/value pair, with null passed as the default for a
     * missing attribute; a null section gives an empty list.
     */
    private fun parameters(node: Node?): List<SettingsParameterModelPair> =
            if (node == null) emptyList()
            else ParserUtils.findIgnoreCaseAll(node, mutableListOf(), "parameter").map {
                SettingsParameterModelPair(ParserUtils.getAttributeOrElse(it, "name", null), ParserUtils.getAttributeOrElse(it, "value", null))
            }

    private class SettingsParameterModelPair(val name: String?, val value: String?)

    /**
     * Defaults for the colours the views ask for; the section's parameters override them by name.
     */
    private fun parseCustomColor(node: Node?): SettingsCustomColorModel {
        val model = SettingsCustomColorModel()
        /**
         * The value returned for overlayHighlightFg becomes the third argument of four entries
         * below, and chromecastProgresBarBg takes the progress bar entry instead, so the defaults
         * form a two-level chain.
         */
        val highlight = model.addColor("overlayHighlightFg", "#FFEEE60C")
        model.addColor("overlayHighlightFgLight", "#FF545459", highlight)
        model.addColor("alertHighlightFg", "#FFEEE60C", highlight)
        val progress = model.addColor("controlbarProgresBarBg", "#FFEEE60C", highlight)
        model.addColor("chromecastProgresBarBg", "#FFEEE60C", progress)
        model.addColor("wizardcolor", "#FFEEE60C", highlight)
        /**
         * Overrides run after every default is added, so a parameter named like a default replaces
         * it and other names reach setColorOrAddNode too; pairs lacking a name or value are
         * skipped, and a null section leaves only the defaults.
         */
        for (p in parameters(node)) {
            val name = p.name ?: continue
            val value = p.value ?: continue
            model.setColorOrAddNode(name, value)
        }
        return model
    }

    private fun parseAdvertisement(node: Node?): SettingsAdvertisementModel? {
        if (node == null) return null
        val params = ParserUtils.findIgnoreCaseAll(node, mutableListOf(), "parameter")
        // Without adTemplatePath the whole advertisement section is dropped as null.
        val adTemplatePath = ParserUtils.getParamValue("adTemplatePath", params) ?: return null
        // String.toBoolean is true only for "true" in any letter case, so "yes", "1" or a missing
        // value give false.
        val isBackButton = ParserUtils.getParamValue("isBackButton", params)?.toBoolean() ?: false
        return SettingsAdvertisementModel(adTemplatePath, isBackButton)
    }

    private fun parseCustomOverlay(node: Node?): SettingsCustomOverlayModel? {
        if (node == null) return null
        val model = SettingsCustomOverlayModel()
        // An item is skipped unless it has a feedUrl parameter, matched by name ignoring case,
        // whose parsed value ParserUtils.notEmpty accepts, and a wordTag; analyticsTag may be
        // absent.
        for (item in ParserUtils.findIgnoreCaseAll(node, mutableListOf(), "items", "item")) {
            val params = ParserUtils.findIgnoreCaseAll(item, mutableListOf(), "parameter")
            val feedUrlNode = params.firstOrNull { "feedUrl".equals(ParserUtils.getAttributeOrElse(it, "name", null), true) } ?: continue
            val feedUrl = SettingsParameterParser(stringResolverService, feedUrlNode).parse()
            if (ParserUtils.notEmpty(feedUrl.value) == null) continue
            val wordTag = ParserUtils.getParamValue("wordTag", params) ?: continue
            val analyticsTag = ParserUtils.getParamValue("analyticsTag", params) ?: ""
            val pollingInterval = TimeSpan.parseSafe(ParserUtils.getParamValue("pollingInterval", params), false)
            model.addItem(SettingsCustomOverlayModel.ItemModel(feedUrl, wordTag, analyticsTag, pollingInterval))
        }
        // A present section whose items are all skipped still returns an empty model, not null.
        return model
    }

    private fun parseCustomPbP(node: Node?): SettingsCustomPbPModel? {
        if (node == null) return null
        val model = SettingsCustomPbPModel()
        // Every parameter is kept, even one without a name or value, unlike in parseCustomColor.
        for (p in ParserUtils.findIgnoreCaseAll(node, mutableListOf(), "parameter")) {
            model.addParam(SettingsParameterParser(stringResolverService, p).parse())
        }
        return model
    }

    private fun parseAsset(node: Node?): SettingsAssetModel? {
        if (node == null) return null
        val params = ParserUtils.findIgnoreCaseAll(node, mutableListOf(), "parameter")
        // A present section without overlayThumbnailUrl still yields a model, holding whatever
        // getParamValue returns for the missing name.
        return SettingsAssetModel(ParserUtils.getParamValue("overlayThumbnailUrl", params))
    }
}
