/*
 * Builds the URL of a push configuration or sentinel JSON file. computeUrl takes the host and base
 * path from config.root, or resolves them against configurationUrl when the root has no host of
 * its own. It then joins the base path, the subject's path, the lowercase path type, the split
 * scope and a file name plus query string.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.Commons
import java.net.URL
import java.util.Date
import kotlin.math.min

internal object PushConfigUtils {

    fun scopeSplit(scope: String, pattern: String): List<String> {
        // Pieces of the pattern that are not numbers are dropped. For example,
        // scopeSplit("abcdef", "2-3") cuts "ab", then "cde", and the rest "f" is kept as a last
        // part.
        val cuts = pattern.split("-").mapNotNull { try { it.toInt() } catch (e: Exception) { null } }
        val parts = mutableListOf<String>()
        var remaining = scope

        for (n in cuts) {
            val cut = min(n, remaining.length)
            val part = remaining.substring(0, cut)
            parts.add(part)
            // The part is a prefix of remaining, so this drops exactly cut characters from the
            // front.
            remaining = remaining.substringAfter(part)
        }

        parts.add(remaining)

        // Cuts of zero, or cuts past the end, give empty parts, and these are removed here.
        return parts.filter { it.isNotEmpty() }
    }

    fun host(configUrl: String): String? {
        return try {
            val u = URL(configUrl)
            // URL.port is -1 when the URL has no explicit port, so no ":port" is added.
            val port = if (u.port != -1) ":${u.port}" else ""
            "${u.protocol}://${u.host}$port"
        } catch (e: Exception) {
            null
        }
    }

    fun path(configUrl: String): String? {
        return try {
            return URL(configUrl).path
        } catch (e: Exception) {
            null
        }
    }

    fun join(vararg items: String?): String {
        // Every item is split on "/" and empty segments are dropped, so doubled, leading and
        // trailing slashes collapse. Because the result never starts with "/", computeUrl adds
        // "$host/" itself.
        return items.filterNotNull().flatMap { it.split("/") }.filter { it.isNotEmpty() }.joinToString("/")
    }

    fun dirname(path: String?): String? {
        // Drops the last segment, so "/cfg/x.json" gives "/cfg" and "x.json" gives "".
        return path?.split("/")?.dropLast(1)?.joinToString("/")
    }

    fun params(vararg params: String): String {
        val keyValues = params.filter { it.isNotEmpty() }

        // params("v=3", "") gives "?v=3", and all-empty input gives "".
        return if (keyValues.isEmpty()) "" else "?" + keyValues.joinToString("&")
    }

    fun computeUrl(
        subject: String,
        scopeName: String,
        pathType: PathType,
        config: PushConfig,
        configurationUrl: String,
        g: String
    ): String {
        var host = host(config.root)
        var path = path(config.root)

        // When the root has no host, a root starting with "/" is used as an absolute path on the
        // configuration URL's host. Any other root is taken relative to the configuration file's
        // directory.
        if (host == null) {
            host = host(configurationUrl)

            path = if (config.root.startsWith("/"))
                config.root
            else
                join(dirname(path(configurationUrl)), config.root)
        }

        val subjectPath = Commons.Maps.getStringCaseInsensitive(subject, config.paths)
        val pathTypeString = pathType.toString()
        val pathTypeStringLowerCase = pathTypeString.toLowerCase()
        // The timestamp parameter defeats caching and is only added to FULL requests.
        val cache = if (config.cache && pathType == PathType.FULL) "ign=${Date().time}" else ""
        val scope = scopeSplit(scopeName, config.scopeSplitPattern).joinToString("/")

        return when (pathType) {
            PathType.FULL -> {
                "$host/" + join(
                        path,
                        subjectPath,
                        pathTypeStringLowerCase,
                        scope,
                        "${subject}_${pathTypeStringLowerCase.capitalize()}.json" + params("v=$g", cache)
                )
            }
            else -> {
                "$host/" + join(
                        path,
                        subjectPath,
                        pathTypeStringLowerCase,
                        scope,
                        "${subject}_${pathTypeStringLowerCase.capitalize()}.json" + params(cache)
                )
            }
        }
    }

    internal enum class PathType {
        FULL,
        SENTINEL
    }
}
