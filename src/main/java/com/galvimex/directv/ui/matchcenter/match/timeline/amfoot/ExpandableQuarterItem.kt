/*
 * Value for a quarter header row: its display name and whether it is shown expanded.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

class ExpandableQuarterItem constructor(val quarterName: String,
                                        val isItemExpanded: Boolean) {

    /**
     * Equal only when both name and flag match. hashCode uses the name alone, so one quarter in
     * its two states shares a hash but is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false

        other as ExpandableQuarterItem

        if (quarterName != other.quarterName) return false
        if (isItemExpanded != other.isItemExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        return quarterName.hashCode()
    }
}
