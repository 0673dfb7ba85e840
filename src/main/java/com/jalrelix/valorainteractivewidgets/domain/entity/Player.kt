/*
 * Identifies a player by internal and external ids, name and optional image.
 */
package com.jalrelix.valorainteractivewidgets.domain.entity

data class Player(
    val id: String,
    val externalId: String,
    val name: String,
    val imageUrl: String?
)
