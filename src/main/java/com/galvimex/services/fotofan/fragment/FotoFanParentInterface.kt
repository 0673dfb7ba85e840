/*
 * Callbacks that child screens use to navigate the host and return results.
 */
package com.galvimex.services.fotofan.fragment

import android.net.Uri

interface FotoFanParentInterface {
    fun popChildFragment()
    fun showImage(uri: Uri)
    fun showVideo(uri: Uri)
    fun showVideoResult(uri: Uri)
    fun onResult(uri: Uri)
}
