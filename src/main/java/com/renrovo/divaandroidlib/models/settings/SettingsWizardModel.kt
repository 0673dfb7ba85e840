/*
 * Carries the wizard's auto-open flag and cookie name; the companion object holds shared defaults
 * and vocabulary key strings, which the constructor does not apply itself.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsWizardModel(
        val autoOpen: Boolean,
        val cookieName: String) {

    companion object {

        /**
         * Each companion field is a var, so reassigning one changes it for every later reader.
         */
        var defaultAutoOpen = true
        var defaultCookieName = "wizard"
        var defaultColorString  = "0x1eb4e2"
        var VOCABULARY_WIZARD_RIGHT = "diva_wizard_right"
        var VOCABULARY_WIZARD_BOTTOM = "diva_wizard_bottom"
        var VOCABULARY_DIVA_HELP = "diva_help"
        var VOCABULARY_WIZARD_MENU_STATISTIC = "diva_wizard_menu_statistic"
        var VOCABULARY_WIZARD_MENU_COMMENTARY = "diva_wizard_menu_commentary"
        var VOCABULARY_WIZARD_MENU_VIDEOLISTS = "diva_wizard_menu_videoList"
        var VOCABULARY_WIZARD_MENU_CUSTOMOVERLAYS = "diva_wizard_menu_customOverlays"
    }
}
