/*
 * Carries a video, its sport item, menu category and analytics section together as one value.
 */
package com.galvimex.directv.util

import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.video.Video

class ExtraVideoParams(val video: Video?, val sportItem: SportItem?, val menuCategory: String?, val analyticsSection: String?)
