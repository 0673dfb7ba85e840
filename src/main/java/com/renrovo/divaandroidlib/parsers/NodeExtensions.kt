/*
 * Each function forwards to the ParserUtils helper of the same name, passing the receiver as its
 * first argument.
 */
package com.renrovo.divaandroidlib.parsers

import org.w3c.dom.Node

// Extension forms of the ParserUtils helpers, used by the Kotlin parsers.

fun Node?.findIgnoreCase(vararg nodePath: String): Node? = ParserUtils.findIgnoreCase(this, *nodePath)

/**
 * A new mutable list goes to findIgnoreCaseAll on every call, so results of separate calls never
 * share an accumulator.
 */
fun Node?.findIgnoreCaseAll(vararg nodePath: String): List<Node> =
        ParserUtils.findIgnoreCaseAll(this, mutableListOf(), *nodePath)

fun Node.getOrElse(name: String, defaults: String? = ""): String? = ParserUtils.getOrElse(this, name, defaults)

fun Node.getOrNull(name: String): String? = ParserUtils.getOrNull(this, name)

fun Node?.getAttributeOrElse(attributeName: String, defaults: String?): String? =
        ParserUtils.getAttributeOrElse(this, attributeName, defaults)

fun Node?.getAttributeOrNull(attributeName: String): String? = ParserUtils.getAttributeOrNull(this, attributeName)

/**
 * Called with parentheses; node.textContent without them still means the DOM property, not this
 * function.
 */
fun Node?.textContent(): String? = ParserUtils.textContent(this)

fun String.toInt(defaults: Int?): Int? = ParserUtils.toInt(this, defaults)

fun String.toBool(): Boolean = ParserUtils.toBool(this)
