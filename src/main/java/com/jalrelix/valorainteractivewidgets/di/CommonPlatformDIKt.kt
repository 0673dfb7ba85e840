/*
 * Internal helpers that build the OkHttp pieces behind CommonPlatformDI.provideSocketFactory;
 * JvmName fixes the class name Java callers use.
 */
@file:JvmName("CommonPlatformDIKt")

package com.jalrelix.valorainteractivewidgets.di

import com.jalrelix.valorainteractivewidgets.domain.OkHttpValoraWebSocketFactory
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketUrlBuilder

import okhttp3.OkHttpClient

internal fun createWebSocketFactory(client: OkHttpClient, urlBuilder: ValoraWebSocketUrlBuilder) = OkHttpValoraWebSocketFactory(client, urlBuilder)

/**
 * Builds a client with OkHttp's default settings; each call returns a new one.
 */
internal fun createOkHttpClient() = OkHttpClient.Builder().build()
