/*
 * Requires implementers to supply a non-null section name string for analytics.
 */
package com.galvimex.directv.util.analytics

interface SectionName {
    val analyticsSectionName: String
}
