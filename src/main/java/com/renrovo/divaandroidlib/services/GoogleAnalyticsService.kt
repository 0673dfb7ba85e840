/*
 * Defines an analytics service: setup, and tracking one key-value pair or a map.
 */
package com.renrovo.divaandroidlib.services

interface GoogleAnalyticsService : DivaService{
    fun track(type:String, key: String, value: String)
    fun track(type:String, map: Map<String, String>)
    fun initGA()
}
