/*
 * Defines the custom action contract: a service is initialised with string-resolving and
 * video-data services, registers and removes Listener objects, dispatches CustomActionPayload
 * objects and creates response payloads from action ids.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.models.CustomActionPayload

interface CustomActionsService : DivaService {
    interface Listener{
        fun receive(payload : CustomActionPayload)
    }
    //<editor-fold desc="Public API">
    fun init(stringResolver: StringResolverService, videoDataService: VideoDataService)
    fun addListener(l: Listener)
    fun removeListener(l: Listener)
    fun dispatch(payload: CustomActionPayload)
    fun createResponse(actionId: String): CustomActionPayload
    //</editor-fold>
}
