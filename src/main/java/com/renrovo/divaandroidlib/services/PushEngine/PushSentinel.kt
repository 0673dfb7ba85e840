/*
 * Holds the p, s and g values that PushSentinelParser reads from JSON.
 */
package com.renrovo.divaandroidlib.services.PushEngine

class PushSentinel(val p: Int, val s: Int, val g: String)
