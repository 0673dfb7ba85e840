/*
 * Holds a DRM license URL and token, both defaulting to empty strings.
 */
package com.renrovo.divaandroidlib.models

data class DRMData @JvmOverloads constructor(
        var licenseUrl: String  = "",
        var token: String       = ""
) {
    fun valid(): Boolean {
        return licenseUrl.isEmpty()
    }
}
