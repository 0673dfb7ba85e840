/*
 * Gives each timeline entry a string id.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline

interface TimelineMessage {
    val id: String
}
