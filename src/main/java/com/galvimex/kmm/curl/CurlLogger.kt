package com.galvimex.kmm.curl

/**
 * Prints each curl line to standard output.
 */
val DEFAULT_LOGGER: CurlLogger = CurlLogger { println(it) }

/**
 * Receives each request formatted as one curl command line.
 */
fun interface CurlLogger {
    fun log(line: String)
}
