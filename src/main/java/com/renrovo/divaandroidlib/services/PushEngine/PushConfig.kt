/*
 * Immutable push settings built by PushConfigParser and read by PushCollection for URLs and
 * timeouts.
 */
package com.renrovo.divaandroidlib.services.PushEngine

class PushConfig(
        val cache: Boolean,
        val root: String,
        val scopeSplitPattern: String,
        val scopes : Map<String, String>,
        val timeouts: Map<String, Int>,
        val paths: Map<String, String>)
{

}
