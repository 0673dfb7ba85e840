/*
 * Chooses how VideoListFragment lays out videos: vertical list or grid.
 */
package com.galvimex.directv.ui.video

enum class VideoListMode {
    LINEAR_VERTICAL, GRID
}
