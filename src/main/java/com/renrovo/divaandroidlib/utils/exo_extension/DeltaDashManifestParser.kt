/*
 * Reads a DASH manifest into memory, scans its text for a license URL, and reports that URL to the
 * listener. The base parser then builds the manifest from the same bytes.
 */
package com.renrovo.divaandroidlib.utils.exo_extension

import android.net.Uri
import com.renrovo.android.exoplayer2.source.dash.manifest.DashManifest
import com.renrovo.android.exoplayer2.source.dash.manifest.DashManifestParser
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * DASH manifest parser that also reports the Widevine license URL the MPD carries (a
 * licenseUrl attribute or a Laurl element inside the ContentProtection).
 */
class DeltaDashManifestParser(private val listener: OnManifestParsedListener) : DashManifestParser() {

    override fun parse(uri: Uri, inputStream: InputStream): DashManifest {
        // The stream is read only once, so its bytes are kept and replayed to super.parse.
        val bytes = inputStream.readBytes()
        val text = String(bytes, Charsets.UTF_8)
        // The listener hears before parsing starts, and gets null when neither pattern matches.
        listener.onManifestParsed(licenseUrl(text))
        return super.parse(uri, ByteArrayInputStream(bytes))
    }

    companion object {
        private val attribute = Regex("licenseUrl\\s*=\\s*\"([^\"]+)\"", RegexOption.IGNORE_CASE)
        private val element = Regex("<(?:[A-Za-z0-9]+:)?laurl[^>]*>\\s*([^<\\s]+)\\s*</(?:[A-Za-z0-9]+:)?laurl>", RegexOption.IGNORE_CASE)

        /**
         * An attribute match wins over an element, and "&amp;" becomes "&". For example,
         * "x?a=1&amp;b=2" gives "x?a=1&b=2".
         */
        fun licenseUrl(manifest: String): String? =
                (attribute.find(manifest) ?: element.find(manifest))?.groupValues?.get(1)?.replace("&amp;", "&")
    }
}
