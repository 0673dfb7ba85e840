/*
 * Implements ValoraCtaConfiguration with a nullable image URL and text, and adds a url of its own.
 */
package com.galvimex.directv.ui.video.detail

import com.jalrelix.valorainteractivewidgets.domain.ValoraCtaConfiguration

data class DirectTvCtaConfig(
    override val imageUrl: String?,
    override val text: String?,
    val url: String?
) : ValoraCtaConfiguration
