/*
 * Root container: builds CommonDI eagerly from the parameters and platform DI. It builds EventsDI
 * only on the first provideEventsDI call and returns that same instance afterwards.
 */
package com.jalrelix.valorainteractivewidgets.di

import com.jalrelix.valorainteractivewidgets.domain.ValoraSkdParameters

class ValoraSharedDI(
    parameters: ValoraSkdParameters,
    commonPlatformDI: CommonPlatformDI
) {

    private val commonDI = CommonDI(
        parameters,
        commonPlatformDI
    )
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create one EventsDI,
     * one socket factory and one Json.
     */
    private val eventsDI by lazy {
        EventsDI(
            webSocketFactory = commonDI.provideSocketFactory(),
            valoraApiRepository = commonDI.valoraApiRepository,
            json = commonDI.provideJson()
        )
    }

    fun provideEventsDI() = eventsDI

}
