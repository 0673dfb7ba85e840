/*
 * Maps each sport's URL path segment to the key and secret pair that the stats interceptor signs
 * that sport's requests with.
 */
package com.galvimex.directv.api.stats

enum class StatsApiSports(val api: String, val key: String, val secret: String) {
    BASEBALL("baseball", "YOUR_BASEBALL_API_KEY", "YOUR_BASEBALL_API_SECRET"),
    BASKET("basketball", "YOUR_BASKETBALL_API_KEY", "YOUR_BASKETBALL_API_SECRET"),
    NFL("football", "YOUR_FOOTBALL_API_KEY", "YOUR_FOOTBALL_API_SECRET");
}
