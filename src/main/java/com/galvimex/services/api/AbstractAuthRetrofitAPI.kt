/*
 * Specialises the Retrofit API base for authenticated services by fixing the settings type to
 * RetrofitAuthAPISettings and supplying one interceptor that attaches the provider's token.
 */
package com.galvimex.services.api

import com.galvimex.services.api.event.EventManager

import okhttp3.Interceptor

abstract class AbstractAuthRetrofitAPI<SERVICE>(
    settings: RetrofitAuthAPISettings,
    eventManager: EventManager,
    serviceClass: Class<SERVICE>
) : AbstractRetrofitAPI<SERVICE, RetrofitAuthAPISettings>(settings, eventManager, serviceClass) {
    override fun onCreateInterceptors(): List<Interceptor> {
        return listOf(ServiceAuthInterceptor(settings.tokenProvider))
    }
}
