/*
 * Behaviour options, each with a default, so a bare constructor call leaves all eight Boolean
 * flags false, no data kinds and seekBackInterval as TimeSpan.EMPTY.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.utils.TimeSpan

/**
 * Not a data class, so two instances holding equal values still compare unequal, by reference.
 */
class SettingsBehaviourModel(
    val kindWithData : List<String> = emptyList(),
    val spoilerMode : SpoilerMode = SpoilerMode.NOT_SPOILED,
    val seekBackInterval : TimeSpan = TimeSpan.EMPTY,
    val layoutType : LayoutType = LayoutType.DIVA,
    val externalStreamingEnabling : Boolean = false,
    val isCommentaryEnabled: Boolean = false,
    val isMiddleTimelineEventsLineEnabled : Boolean = false,
    val isCommentaryTrimmedWithChapterContent : Boolean = false,
    val isTimelineEventsContainerVisibleWithCommentaryOpen: Boolean = false,
    val isCommentaryNotificationEnabled : Boolean = false,
    val isAlternateCommentaryEnabled: Boolean = false,
    val isScoreEnabled: Boolean = false
)
