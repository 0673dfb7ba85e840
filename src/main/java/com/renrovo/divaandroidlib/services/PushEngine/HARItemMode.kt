/*
 * Display modes of a HAR item, chosen by HARItemUtils.parseMode.
 */
package com.renrovo.divaandroidlib.services.PushEngine

enum class HARItemMode {
    DEFAULT,
    CONTEXTUAL
}
