package com.galvimex.directv.ui.video

/**
 * VideoListAdapter numbers these from 1, because the above-the-fold ad counts as the first.
 */
class AdItemBTF(val position: Int) // position = number of ad minus 1
