/*
 * Defines a competition with an id and name whose display name comes from the configured sports
 * list.
 */
package com.galvimex.perform

import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.model.init.sport.Sport

interface AbstractCompetition {
    val id: String?
    val name: String?
    val displayName: String?
        get() {
            // The last configured sport that knows this competition provides the name
            var sportItemName: String? = null
            for (sport in DirectvApi.config.sports ?: listOf<Sport>()) {
                sport.getSportItem(id)?.let {
                    sportItemName = it.name
                }
            }
            // Falls back to the competition's own name when no sport matches or the sports list is
            // null.
            return sportItemName ?: name
        }
}
