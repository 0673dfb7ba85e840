/*
 * Pairs each supported language with a numeric id and a code.
 */
package com.galvimex.stats.utils

enum class StatsApiLanguage(val id: Int, val abbreviation: String) {
    ENGLISH(1, "EN"),
    SPANISH(2, "ES"),
    CHINESE_SIMPLIFIED(3, "ZH"),
    JAPANESE(4, "JA"),
    GERMAN(5, "DE"),
    FRENCH(6, "FR"),
    PORTUGUESE(7, "PT"),
    ITALIAN(8, "IT"),
    DUTCH(9, "NL"),
    ARABIC(10, "AR"),
    CROATIAN(11, "HR"),
    /**
     * Shares ES with SPANISH, so only the id tells them apart.
     */
    SPANISH_LATAM(13, "ES"),
    DISPLAY_ENGLISH(14, "Display English"),
    KOREAN(15, "KO"),
    RUSSIAN(16, "RU"),
    FARSI(17, "FA")
}
