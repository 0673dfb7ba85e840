package com.dornemex.kmm.gaba.base.cmd

/**
 * Identifies a command; the executor keeps at most one running job per key.
 */
data class GabaKey(val value: String)
