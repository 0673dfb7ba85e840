/*
 * Describes a call-to-action by an image URL and a text, either of which may be null.
 */
package com.jalrelix.valorainteractivewidgets.domain

interface ValoraCtaConfiguration {

    val imageUrl: String?
    val text: String?
}
