/*
 * Layout modes for the news list; the base fragment defaults to LINEAR.
 */
package com.galvimex.directv.ui.home

enum class HomeNewsMode {
    GRID_WITH_LARGE_FIRST,
    GRID,
    LINEAR
}
