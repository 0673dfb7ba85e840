/*
 * Value record of one data overlay: id, time code and track.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import java.util.Date

data class DataOverlay(val id: String, val timeCode: Date, val trackId: String)
