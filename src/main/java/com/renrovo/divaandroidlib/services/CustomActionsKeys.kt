/*
 * Gathers the string keys used as parameter names for video analytics data in one place. Every key
 * is a read-only instance property holding a fixed literal, so a caller needs an instance of the
 * class to read any of them. The class holds no other state and no logic.
 */
package com.renrovo.divaandroidlib.services

class CustomActionsKeys {
    //<editor-fold desc="Keys">
    val D3_ANALYTICS_VIDEO_VIDEOID_PARAMETER_KEY = "videoId"
    val D3_ANALYTICS_VIDEO_THUMBNAILURL_PARAMETER_KEY = "thumbnailUrl"
    val D3_ANALYTICS_VIDEO_DESCRIPTION_PARAMETER_KEY = "description"
    val D3_ANALYTICS_VIDEO_LANG_PARAMETER_KEY = "lang"
    val D3_ANALYTICS_VIDEO_PUBLICATIONDATE_PARAMETER_KEY = "publicationDate"
    val D3_ANALYTICS_VIDEO_SECTION_PARAMETER_KEY = "section"
    val D3_ANALYTICS_VIDEO_TOURNAMENT_PARAMETER_KEY = "tournament"
    val D3_ANALYTICS_VIDEO_ASSETID_PARAMETER_KEY = "assetId"
    val D3_ANALYTICS_VIDEO_ASSETSTATE_PARAMETER_KEY = "assetState"
    val D3_ANALYTICS_VIDEO_EVENTID_PARAMETER_KEY = "eventId"
    val D3_ANALYTICS_VIDEO_PREROLL_PARAMETER_KEY = "preroll"
    val D3_ANALYTICS_VIDEO_POSTROLL_PARAMETER_KEY = "postroll"
    val D3_ANALYTICS_VIDEO_VIDEO_SOURCE_PARAMETER_KEY = "videoSource"
    val D3_ANALYTICS_VIDEO_VIDEOTITLE_PARAMETER_KEY = "videoTitle"
    val D3_ANALYTICS_VIDEO_VIDEOTYPE_PARAMETER_KEY = "videoType"
    val D3_ANALYTICS_VIDEO_DURATION_PARAMETER_KEY = "duration"
    val D3_ANALYTICS_VIDEO_TIME_PARAMETER_KEY = "time"
    val D3_ANALYTICS_VIDEO_KIND_PARAMETER_KEY = "kind"
    val D3_ANALYTICS_VIDEO_AREA_PARAMETER_KEY = "area"
    /**
     * The value begins with a digit and uses an underscore, unlike the camelCase values around it,
     * so it must be matched exactly as written.
     */
    val D3_ANALYTICS_VIDEO_360_TYPE_PARAMETER_KEY = "360_type"
    /**
     * This key is separate from 360_type above, and the two values differ in both spelling and
     * case.
     */
    val D3_ANALYTICS_VIDEO_IS_360_PARAMETER_KEY = "is360"
    val D3_ANALYTICS_VIDEO_ALTERNATE_ID_PARAMETER_KEY = "alternateId"
    val D3_ANALYTICS_VIDEO_TAGS_PARAMETER_KEY = "tags"
    /**
     * Its name ends in PREFIX_KEY rather than PARAMETER_KEY, but its value is the plain word
     * customAttributes with no separator.
     */
    val D3_ANALYTICS_VIDEO_CUSTOM_ATTRIBUTES_PREFIX_KEY = "customAttributes"
    /**
     * Ten category keys follow, category1 to category10, whose values differ only in the trailing
     * number.
     */
    val D3_ANALYTICS_VIDEO_CATEGORY_1_PARAMETER_KEY = "category1"
    val D3_ANALYTICS_VIDEO_CATEGORY_2_PARAMETER_KEY = "category2"
    val D3_ANALYTICS_VIDEO_CATEGORY_3_PARAMETER_KEY = "category3"
    val D3_ANALYTICS_VIDEO_CATEGORY_4_PARAMETER_KEY = "category4"
    val D3_ANALYTICS_VIDEO_CATEGORY_5_PARAMETER_KEY = "category5"
    val D3_ANALYTICS_VIDEO_CATEGORY_6_PARAMETER_KEY = "category6"
    val D3_ANALYTICS_VIDEO_CATEGORY_7_PARAMETER_KEY = "category7"
    val D3_ANALYTICS_VIDEO_CATEGORY_8_PARAMETER_KEY = "category8"
    val D3_ANALYTICS_VIDEO_CATEGORY_9_PARAMETER_KEY = "category9"
    val D3_ANALYTICS_VIDEO_CATEGORY_10_PARAMETER_KEY = "category10"
    /**
     * trimIn and trimOut form a pair, while timeCodeIn below has no matching out key.
     */
    val D3_ANALYTICS_VIDEO_TRIM_IN_PARAMETER_KEY = "trimIn"
    val D3_ANALYTICS_VIDEO_TRIM_OUT_PARAMETER_KEY = "trimOut"
    val D3_ANALYTICS_VIDEO_TIMECODEIN_PARAMETER_KEY = "timeCodeIn"
    val D3_ANALYTICS_VIDEO_IS_MULTISTREAM_PARAMETER_KEY = "isMultistream"
    //</editor-fold>
}
