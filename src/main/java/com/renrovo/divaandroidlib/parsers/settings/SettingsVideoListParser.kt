/*
 * Turns a settings XML node into a SettingsVideoListModel. Each item node found under the node is
 * read from its "parameter" children by name into one ItemModel, and items keep their document
 * order. Missing or malformed values mostly fall back to defaults. An item lacking feedUrl or
 * wordTag is dropped instead of failing the whole parse. A null node yields null rather than an
 * empty model.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsCustomColorModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

class SettingsVideoListParser internal constructor(private val settingsCustomColorModel: SettingsCustomColorModel, private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsVideoListModel> {

    /**
     * Returns null only when there is no node; a node with no usable items still yields a model
     * whose list is empty.
     */
    override fun parse(): SettingsVideoListModel? {
        if (node == null)
            return null

        // Each item is handled on its own below, so skipping one does not affect the others.
        val items = ParserUtils.findIgnoreCaseAll(node, "items", "item")
        val list = mutableListOf<SettingsVideoListModel.ItemModel>()

        items.forEach {
            val pNodes = ParserUtils.findIgnoreCaseAll(it, "parameter")

            //********************
            //** pollingInterval

            // read pollingInterval from node
            var intrv = ParserUtils.getParamValue("pollingInterval", pNodes)
            var pollingInterval: Long

            try {
                // A missing or unparseable interval becomes 0, whether parseMillis returns null or
                // throws.
                val temp = TimeSpan2.parseMillis(intrv, false, 1)
                pollingInterval = temp ?: 0L
            } catch (ex: Exception) {
                pollingInterval = 0L
            }

            // custom behaviour
            if (pollingInterval != 0L && pollingInterval < 10000)
                // Any non-zero interval below 10000 ms is raised to 10000 ms, negatives included;
                // for example 3000 becomes 10000. 0 and values from 10000 up are kept.
                pollingInterval = 10000 //10s is the smallest time allowed

            //********************
            //** feedUrl

            var feedUrl = ParserUtils.getParamValue("feedUrl", pNodes)
            // When notEmpty gives null, return@forEach skips only this item and the loop goes on
            // with the next one.
            feedUrl = ParserUtils.notEmpty(feedUrl) ?: return@forEach //item without value shouldn't be managed

            //********************
            //** wordTag

            var wordTag: String
            // Only a missing wordTag drops the item; any value that is present is used as read.
            wordTag = ParserUtils.getParamValue("wordTag", pNodes) ?: return@forEach //item without value shouldn't be managed

            //********************
            //** wordTagNoVideo

            var wordTagNoVideo = ParserUtils.getParamValue("wordTagNoVideo", pNodes) ?: ""

            //********************
            //** behaviour

            var behaviourStr = ParserUtils.getParamValue("behaviour", pNodes) ?: ""
            var behaviour: SettingsVideoListModel.Behaviours

            try {
                // Matching is against the upper-cased enum constant name, so any letter case
                // works. A missing, empty or unknown value makes valueOf throw, and the catch
                // falls back to SWITCH.
                behaviour = SettingsVideoListModel.Behaviours.valueOf(behaviourStr.toUpperCase())
            } catch (ex: Exception) {
                behaviour = SettingsVideoListModel.Behaviours.SWITCH //default value
            }

            //********************
            //** redirectOnClick

            var redirectStr = ParserUtils.getParamValue("redirectOnClick", pNodes)
            val redirectOnClick = try {
                // toBoolean is true only for "true" in any letter case; any other text, or no
                // value, gives false.
                redirectStr?.toBoolean() ?: false
            } catch (ex: Exception) {
                false
            }

            //********************
            //** template

            var templateStr = ParserUtils.getParamValue("template", pNodes) ?: ""
            var template: SettingsVideoListModel.Templates

            try {
                // Same rule as behaviour: any letter case matches, and an empty or unknown name
                // falls back to SIDEBYSIDE.
                template = SettingsVideoListModel.Templates.valueOf(templateStr.toUpperCase())
            } catch (ex: Exception) {
                template = SettingsVideoListModel.Templates.SIDEBYSIDE //default value
            }

            //********************
            //** highlightColor

            var highlightColor = ParserUtils.getParamValue("highlightColor", pNodes)

            //********************
            //** highlightColorLight

            var highlightColorLight = ParserUtils.getParamValue("highlightColorLight", pNodes)

            //********************
            //** analyticsTag

            var analiyticsTag = ParserUtils.getParamValue("analyticsTag", pNodes) ?: ""

            //********************
            //** wordTagHeader

            var wordTagHeader = ParserUtils.getParamValue("wordTagHeader", pNodes) ?: ""

            // add item to list
            val item = SettingsVideoListModel.ItemModel(feedUrl, wordTag, wordTagNoVideo, behaviour, redirectOnClick, template, highlightColor, highlightColorLight, analiyticsTag, pollingInterval, wordTagHeader)
            // highlightColor and highlightColorLight go into the item as read, null when absent.
            list.add(item)
        }

        // bring together items into the model
        return SettingsVideoListModel(list.toList())

    }
}
