package com.renrovo.divaandroidlib.services.PushEngine

/**
 * Base of the typed play-by-play bodies; items of an unknown type keep a bare body.
 */
open class PlayByPlayBody
