package com.dornemex.kmm.gaba

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scope a store runs in: main thread, and a failing command does not cancel the others.
 */
fun createStoreScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
