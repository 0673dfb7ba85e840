/*
 * Declares a subclass of SetupAlertsActivity that adds nothing and inherits all its behaviour.
 */
package com.galvimex.directv.ui.settings

class SetupAlertsActivityLandscape : SetupAlertsActivity()
