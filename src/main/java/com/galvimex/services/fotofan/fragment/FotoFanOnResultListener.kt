/*
 * Receives the final media URI produced by the camera flow.
 */
package com.galvimex.services.fotofan.fragment

import android.net.Uri

interface FotoFanOnResultListener {
    fun onResult(uri: Uri)
}
