/*
 * Pairs a background value with an overlay color resource, defaulting to app_black_30.
 */
package com.galvimex.directv.util

import com.galvimex.directv.R

class VideoPlaceholder(
    val background: Int,
    val overlay: Int = R.color.app_black_30
)
