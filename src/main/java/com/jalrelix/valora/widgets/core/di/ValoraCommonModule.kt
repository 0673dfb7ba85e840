/*
 * Builds the SDK's Koin module from the given parameters: one shared DI container is created from
 * them on first request, the events DI is taken from that container, and IO and Main dispatchers
 * plus an event UI mapper are supplied fresh per request.
 */
package com.jalrelix.valora.widgets.core.di

import com.jalrelix.valora.widgets.core.ui.mapper.ValoraEventUiMapper
import com.jalrelix.valorainteractivewidgets.di.EventsDI
import com.jalrelix.valorainteractivewidgets.di.ValoraSharedDI
import com.jalrelix.valorainteractivewidgets.di.createSharedDI
import com.jalrelix.valorainteractivewidgets.domain.ValoraSkdParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun getValoraCoreModule(params: ValoraSkdParameters) = module {
    single<ValoraSharedDI> { createSharedDI(params) }
    // Resolving through the ValoraSharedDI single means the events DI always comes from the same
    // container instance.
    single<EventsDI> { get<ValoraSharedDI>().provideEventsDI() }

    factory<CoroutineDispatcher>(qualifier = BG_DISPATCHER_QUALIFIER) { Dispatchers.IO }
    factory<MainCoroutineDispatcher>(qualifier = UI_DISPATCHER_QUALIFIER) { Dispatchers.Main }

    factory { ValoraEventUiMapper() }
}

val UI_DISPATCHER_QUALIFIER: StringQualifier
    get() = named("UI_DISPATCHER")

val BG_DISPATCHER_QUALIFIER: StringQualifier
    get() = named("BG_DISPATCHER")
