package com.jalrelix.valora.widgets.core.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

// Resolves dependencies from the SDK's own Koin instance instead of the global one.
interface ValoraKoinComponent : KoinComponent {
    /**
     * Injecting before ValoraSdkKoin.init throws, because the application is lateinit.
     */
    override fun getKoin(): Koin {
        return ValoraSdkKoin.getKoin()
    }
}
