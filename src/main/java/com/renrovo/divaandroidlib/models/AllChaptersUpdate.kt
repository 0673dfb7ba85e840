/*
 * Bundles a chapter list with a trim-in value and an optional chaptering trim-in.
 */
package com.renrovo.divaandroidlib.models

class AllChaptersUpdate(val chapters: List<ChapterModel>, val trimIn: Long, val chapteringTrimIn: Long?)
