/*
 * Chooses the StatsApiSignature for each stats request from the URL path's sports segment, falling
 * back to the base interceptor's own signature when no sport matches.
 */
package com.galvimex.directv.api.stats

import com.synedor.stats.interceptor.StatsApiInterceptor
import com.synedor.stats.interceptor.StatsApiSignature
import com.galvimex.stats.utils.StatsApiLanguage
import okhttp3.Interceptor

internal class DirectvStatsApiInterceptor : StatsApiInterceptor(StatsApiLanguage.SPANISH.id.toString()) {

    override fun getSignature(chain: Interceptor.Chain): StatsApiSignature? {
        val path = chain.request().url.pathSegments
        // Segments must equal a sport's api name exactly, and the first match in enum declaration
        // order wins.
        val sports = StatsApiSports.values().find { path.contains(it.api) }
        return sports?.let { it ->
            StatsApiSignature(it.key, it.secret)
        } ?: super.getSignature(chain)
    }
}
