/*
 * Base for view models that expose a StateFlow of state and a Flow of one-off output events, with
 * background and UI dispatchers fetched from Koin by qualifier.
 */
package com.jalrelix.valora.widgets.core.ui.base

import androidx.lifecycle.ViewModel

import com.jalrelix.valora.widgets.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.valora.widgets.core.di.UI_DISPATCHER_QUALIFIER
import com.jalrelix.valora.widgets.core.di.ValoraKoinComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseViewModel<State, OutputEvent> : ViewModel(), ValoraKoinComponent {
    /**
     * Looked up once on first use, so a missing binding fails then rather than at construction.
     */
    protected val bgDispatcher by lazy { getKoin().get<CoroutineDispatcher>(qualifier = BG_DISPATCHER_QUALIFIER) }
    protected val uiDispatcher by lazy { getKoin().get<CoroutineDispatcher>(qualifier = UI_DISPATCHER_QUALIFIER) }

    abstract val outputEvent: Flow<OutputEvent>
    abstract val state: StateFlow<State>

}
