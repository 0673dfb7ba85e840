/*
 * Exposes a nullable menu category name string that implementers supply.
 */
package com.galvimex.directv.util.analytics

interface MenuCategoryName {
    val menuCategoryName: String?
}
