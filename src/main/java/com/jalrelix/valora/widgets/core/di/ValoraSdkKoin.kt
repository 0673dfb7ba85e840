/*
 * Keeps a private Koin application apart from the global one; init must run first, or getKoin
 * throws on the unset lateinit field.
 */
package com.jalrelix.valora.widgets.core.di

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.koinApplication

object ValoraSdkKoin {
    private lateinit var koinApplication: KoinApplication

    fun getKoin(): Koin {
        return koinApplication.koin
    }

    fun init(delegate: KoinAppDeclaration) {
        koinApplication = koinApplication { delegate(this) }
    }
}
