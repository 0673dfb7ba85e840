/*
 * Marker item for the single ad shown near the top of the video list.
 */
package com.galvimex.directv.ui.video

class AdItemATF
