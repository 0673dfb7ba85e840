package com.galvimex.kmm.curl

/**
 * Prints each curl line to standard output.
 */
val DEFAULT_LOGGER: CurlLogger = CurlLogger { println(it) }
