package com.galvimex.perform.soccer.topperfromer

/**
 * Told when the top performers of a league arrive or fail; both null means still loading.
 */
interface PerformerListener {
    fun onPerformersReceived(performers: TopPerformersResponse?, performersError: Throwable?)
}
