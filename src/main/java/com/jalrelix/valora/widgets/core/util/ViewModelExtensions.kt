/*
 * Fetches a ViewModel of the reified type from a ViewModelStoreOwner, optionally stored under a
 * caller-chosen key and optionally built by a caller lambda. getViewModel first builds a provider,
 * wrapping the lambda in a factory when one is given, then asks that provider for the instance.
 */
package com.jalrelix.valora.widgets.core.util

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> ViewModelStoreOwner.getViewModel(
    app: Application,
    key: String? = null,
    noinline factoryBlock: ((Application) -> ViewModel)? = null
): VM = getViewModelProvider(app, factoryBlock).getVM(key)


@PublishedApi
internal fun ViewModelStoreOwner.getViewModelProvider(
    app: Application,
    factoryBlock: ((Application) -> ViewModel)?
) = when (factoryBlock) {
    // With no lambda, the owner's default factory creates the instance.
    null -> ViewModelProvider(this)
    else -> ViewModelProvider(this, getFactory(app, factoryBlock))
}

@PublishedApi
internal fun getFactory(app: Application, factoryBlock: (Application) -> ViewModel) =
    object : ViewModelProvider.Factory {
        // The requested modelClass is ignored, so the lambda's result is returned unchecked for
        // whatever type is asked.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return factoryBlock(app) as T
        }
    }

/**
 * A key lets several instances of one class live in the same store; without it the class's default
 * key is used.
 */
inline fun <reified VM : ViewModel> ViewModelProvider.getVM(key: String? = null): VM = when (key) {
    null -> get(VM::class.java)
    else -> get(key, VM::class.java)
}
