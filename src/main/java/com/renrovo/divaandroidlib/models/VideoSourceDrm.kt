/*
 * Immutable value of four DRM strings, with generated equality, copy and toString.
 */
package com.renrovo.divaandroidlib.models

data class VideoSourceDrm(val type: String, val authType: String, val contentKeyData: String, val licenseUrl: String)
