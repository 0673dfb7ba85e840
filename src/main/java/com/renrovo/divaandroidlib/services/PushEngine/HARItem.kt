/*
 * Data record for one HAR item; only title can change after creation.
 */
package com.renrovo.divaandroidlib.services.PushEngine

data class HARItem(val id: String, val trackingId: String, var title: String, val navigationLink: String, val mode: HARItemMode)
