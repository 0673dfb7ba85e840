/*
 * Declares a contract for objects that report the name of their current page as a string.
 */
package com.galvimex.directv.util

interface AnalyticsPageNameProvider {

    fun getCurrentPageName(): String
}
