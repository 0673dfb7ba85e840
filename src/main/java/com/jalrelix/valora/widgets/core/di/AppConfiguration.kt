/*
 * Holds a build type name and a debug flag; the build type name constants are private to the
 * companion.
 */
package com.jalrelix.valora.widgets.core.di

data class AppConfiguration(val buildType: String, val isDebug: Boolean) {

    companion object {
        private const val DEBUG = "debug"
        private const val RELEASE = "release"
        private const val INTEGRATION = "development"
        private const val PRODUCTION = "production"
    }
}
