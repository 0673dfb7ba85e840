/*
 * Declares a subclass of SettingsActivity that adds nothing and inherits all its behaviour.
 */
package com.galvimex.directv.ui.settings

class SettingsActivityLandscape : SettingsActivity()
