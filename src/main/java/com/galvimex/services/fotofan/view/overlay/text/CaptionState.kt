package com.galvimex.services.fotofan.view.overlay.text

/**
 * A caption as edited: an outlineColor of 0 means no outline.
 */
data class CaptionState(val textColor: Int, val outlineColor: Int, val text: String)
