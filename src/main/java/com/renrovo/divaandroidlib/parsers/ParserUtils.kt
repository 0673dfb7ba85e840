/*
 * Helpers for reading DOM trees built from XML strings. getDocument parses text into a Document,
 * and the find functions walk paths of child elements, matching each name case-insensitively by
 * lowercasing both sides with the default locale. The getOrElse and attribute helpers turn missing
 * nodes, missing attributes or failures into defaults chosen by the caller.
 */
package com.renrovo.divaandroidlib.parsers

import java.io.StringReader
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.xml.sax.InputSource

object ParserUtils {

    @JvmStatic fun getDocument(input: String): Document {
        val factory = DocumentBuilderFactory.newInstance()
        // Keep external entities out of parsed documents where the parser supports it
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // parser does not support these features
        }
        // Parse errors propagate to the caller, and VideoDataListParser wraps them in
        // ParseException.
        return factory.newDocumentBuilder().parse(InputSource(StringReader(input)))
    }

    @JvmStatic
    fun findIgnoreCase(root: Node?, vararg nodePath: String): Node? {
        // An empty path makes the current node the answer, and a null root ends the search with
        // null.
        if (nodePath.isEmpty() || root == null)
            return root
        val searched = nodePath[0].lowercase(Locale.getDefault())
        // Only direct children are scanned, and the first name match is followed. If that child
        // lacks the rest of the path, the result is null even when a later sibling would match.
        for (i in 0 until root.childNodes.length) {
            val child = root.childNodes.item(i)
            val nodeNameNorm = child.nodeName.lowercase(Locale.getDefault())
            if (nodeNameNorm == searched) {
                return findIgnoreCase(child, *nodePath.copyOfRange(1, nodePath.size))
            }
        }
        return null
    }

    @JvmStatic
    fun findIgnoreCaseAll(root: Node, vararg nodePath: String): List<Node> {
        return findIgnoreCaseAll(root, mutableListOf(), *nodePath)
    }

    @JvmStatic
    fun findIgnoreCaseAll(root: Node?, accumulator: MutableList<Node>, vararg nodePath: String): List<Node> {
        // Every matching child is followed, unlike in findIgnoreCase. With the path videos, video,
        // each video child of each videos child is appended in document order to the one shared
        // accumulator.
        if (nodePath.isEmpty() && root != null) {
            accumulator.add(root)
        }
        if (nodePath.isEmpty() || root == null) {
            return accumulator
        }
        val searched = nodePath[0].lowercase(Locale.getDefault())
        for (i in 0 until root.childNodes.length) {
            val child = root.childNodes.item(i)
            val nodeNameNorm = child.nodeName.lowercase(Locale.getDefault())
            if (nodeNameNorm == searched) {
                findIgnoreCaseAll(child, accumulator, *nodePath.copyOfRange(1, nodePath.size))
            }
        }
        return accumulator
    }

    @JvmStatic
    fun textContent(node: Node?): String? =
        node?.textContent

    @JvmStatic
    fun toInt(value: String, defaults: Int?): Int? {
        // For example, "42" gives 42, while "4x" or "" gives defaults.
        return try {
            value.toInt()
        } catch (e: NumberFormatException) {
            defaults
        }
    }

    @JvmStatic
    fun toBool(value: String): Boolean {
        return value.toBoolean()
    }

    @JvmStatic
    fun getOrElse(node: Node, name: String, defaults: String? = ""): String? {
        return try {
            // Any exception, including the non-null assertion when no child matches, yields
            // defaults. A present child yields its whole text content, nested text included.
            findIgnoreCase(node, name)!!.textContent
        } catch (e: Exception) {
            return defaults
        }
    }

    @JvmStatic
    fun getOrElse(node: Node, s: String): String? {
        return getOrElse(node, s, "")
    }

    fun getOrNull(node: Node, name: String): String? {
        return getOrElse(node, name, null)
    }

    @JvmStatic
    fun getAttributeOrElse(node: Node?, attributeName: String, defaults: String?): String? {
        if (node == null)
            return defaults
        if (node.attributes == null)
            return defaults
        // Attribute names match case-insensitively and the first match wins. An item lookup that
        // throws or returns null is skipped.
        for (i in 0..node.attributes.length) {
            val attribute = try { node.attributes.item(i) } catch (e: Exception) { null }
            if (attribute != null &&
                    attribute.nodeName != null &&
                    attribute.nodeName.equals(attributeName, ignoreCase = true)) {
                return attribute.nodeValue ?: defaults
            }
        }
        return defaults
    }

    @JvmStatic
    fun getAttributeOrNull(node: Node?, attributeName: String) : String? {
        return getAttributeOrElse(node, attributeName, null)
    }

    @JvmStatic fun getAttribute(node: Node?, attributeName: String): String? {
        return getAttributeOrElse(node, attributeName,  null)
    }

    @JvmStatic
    fun getParamValue(name: String, parameters: List<Node>): String? {
        // Each node is read as a name/value pair. The value of the first node whose name attribute
        // matches case-insensitively is returned, even when that value is null.
        for (p in parameters) {
            val pName = getAttributeOrElse(p, "name", null)
            val pValue = getAttributeOrElse(p, "value", null)
            if (name.equals(pName, ignoreCase = true)) return pValue
        }
        return null
    }

    @JvmStatic
    fun notEmpty(string: String?): String? =
        string?.takeIf { it.trim().isNotEmpty() }
}
