/*
 * Starts the SDK's dependency container with the application context and the core module built
 * from the given parameters.
 */
package com.jalrelix.valora.widgets.core

import android.content.Context
import android.app.Application
import com.jalrelix.valora.widgets.core.di.ValoraSdkKoin
import com.jalrelix.valora.widgets.core.di.getValoraCoreModule
import com.jalrelix.valorainteractivewidgets.domain.ValoraSkdParameters
import org.koin.android.ext.koin.androidContext

object ValoraSdk {
    /**
     * Lets Java callers call ValoraSdk.init directly, without going through INSTANCE.
     */
    @JvmStatic
    fun init(
        context: Context,
        params: ValoraSkdParameters
    ) {
        ValoraSdkKoin.init {
            androidContext(context.applicationContext as Application)
            modules(getValoraCoreModule(params))
        }
    }
}
