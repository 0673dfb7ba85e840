/*
 * Declares a nullable minimum version and update link beside a non-null current version.
 */
package com.galvimex.directv.ui

interface ForceUpdateConfig {
    val minVersion: String?
    val updateUrl: String?
    val currentVersion: String
}
