package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfoWebViewFragment

/**
 * All five services passed to init are non-null by type.
 */
interface CustomOverlayService : DivaService {

    // <editor-fold defaultState="collapsed" desc="Public API">
    fun init(settingsService: SettingsService, vocabularyService: VocabularyService, uiService: UIService, stringResolver: StringResolverService, menuService: MenuService)
    // <editor-fold defaultState="collapsed" desc="Polling management">
    fun startPollingTimer(fragmentContentWeb: AdditionalInfoWebViewFragment?, orientation: Int)
    /**
     * Takes no arguments, unlike startPollingTimer, which accepts a nullable fragment and an
     * orientation.
     */
    fun stopPollingTimer()
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="Public EventHandlers">
    fun onTabSelected() : EventHandlerResult<AdditionalInfoWebViewFragment>
    /**
     * Poll events carry a MenuItem, while onStopPoll is a plain EventHandler with no payload.
     */
    fun onPoll() : EventHandlerResult<MenuItem>
    // <editor-fold defaultState="collapsed" desc="Polling management">

    fun onStopPoll() : EventHandler
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="Web content fragment setup">
    fun webviewFragmentBecomesVisible(id: Int, fragment : AdditionalInfoWebViewFragment?, wantedId: Int)
    // </editor-fold>
}
