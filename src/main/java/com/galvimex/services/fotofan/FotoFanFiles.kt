package com.galvimex.services.fotofan

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files of the editor: captures and results live in the cache under "fotofan" and are shared
 * through FotoFanFileProvider (authority <package>.fotofan.fileprovider, paths in
 * @xml/netco_fotofan_file_paths).
 */
object FotoFanFiles {

    fun authority(context: Context): String = context.packageName + ".fotofan.fileprovider"

    fun newFile(context: Context, extension: String): File {
        val dir = File(context.cacheDir, "fotofan")
        dir.mkdirs()
        val name = "fotofan_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return File(dir, "$name.$extension")
    }

    fun uriForFile(context: Context, file: File): Uri = FileProvider.getUriForFile(context, authority(context), file)

    /**
     * Copies a file to the public gallery (Pictures or Movies, folder FotoFan); returns its uri or
     * null when it could not be written.
     */
    fun saveToGallery(context: Context, file: File, mimeType: String): Uri? {
        val isVideo = mimeType.startsWith("video")
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH,
                    (if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/FotoFan")
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(
                    if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES), "FotoFan")
                dir.mkdirs()
                @Suppress("DEPRECATION")
                put(MediaStore.MediaColumns.DATA, File(dir, file.name).absolutePath)
            }
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        var uri: Uri? = null
        return try {
            uri = context.contentResolver.insert(collection, values) ?: return null
            context.contentResolver.openOutputStream(uri)?.use { out ->
                FileInputStream(file).use { it.copyTo(out) }
            } ?: throw IOException("No output stream")
            uri
        } catch (e: Exception) {
            uri?.let { runCatching { context.contentResolver.delete(it, null, null) } }
            null
        }
    }

    /**
     * Copies any readable uri into a new cache file.
     */
    fun copyToCache(context: Context, uri: Uri, extension: String): File? {
        val file = newFile(context, extension)
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file
        } catch (e: Exception) {
            null
        }
    }
}
