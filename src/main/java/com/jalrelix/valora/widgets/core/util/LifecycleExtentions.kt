/*
 * Collects the flow in the owner's lifecycleScope, running delegate for each value only while the
 * owner is at least STARTED.
 */
package com.jalrelix.valora.widgets.core.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

internal fun <T> Flow<T>.observe(
    lifecycleOwner: LifecycleOwner,
    delegate: suspend (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launchWhenStarted {
        collect { delegate(it) }
    }
}
