/*
 * Entry point that builds ValoraSharedDI from the given parameters, always with debug logging off.
 */
@file:JvmName("DIKt")

package com.jalrelix.valorainteractivewidgets.di

import com.jalrelix.valorainteractivewidgets.domain.ValoraSkdParameters

fun createSharedDI(params: ValoraSkdParameters) = ValoraSharedDI(parameters = params, commonPlatformDI = CommonPlatformDI(false, params))
