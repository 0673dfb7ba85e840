/*
 * Holds a golf competition's id and name, either of which may be null.
 */
package com.galvimex.directv.ui.entities.golf

import com.galvimex.perform.AbstractCompetition

data class GolfCompetition(
        override val id: String?,
        override val name: String?
) : AbstractCompetition
