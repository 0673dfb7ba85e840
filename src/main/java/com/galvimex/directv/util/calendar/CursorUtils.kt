/*
 * Reads typed column values from a Cursor by column name and offers null-tolerant helpers for
 * checking, counting and closing cursors. Getters without a default pass the getColumnIndex result
 * straight to the cursor, so a missing column reaches the cursor as index -1. The String overload
 * with a default checks the index first.
 */
package com.galvimex.directv.util.calendar

import android.database.Cursor
import android.util.Log

object CursorUtils {

    private val TAG = CursorUtils::class.java.simpleName

    fun getString(cursor: Cursor, column: String): String = cursor.getString(cursor.getColumnIndex(column))

    /**
     * Falls back to defaultValue both when the column is absent and when the stored value is null.
     */
    fun getString(cursor: Cursor, column: String, defaultValue: String): String {
        val index = cursor.getColumnIndex(column)
        return if (index >= 0) {
            cursor.getString(index) ?: defaultValue
        } else defaultValue
    }

    fun getBlob(cursor: Cursor, column: String): ByteArray = cursor.getBlob(cursor.getColumnIndex(column))

    fun getInt(cursor: Cursor, column: String) = cursor.getInt(cursor.getColumnIndex(column))

    /**
     * Returns defaultValue only for a SQL NULL. The column must exist, since isNull also looks it
     * up by name.
     */
    fun getInt(cursor: Cursor, column: String, defaultValue: Int) =
            if (!isNull(cursor, column)) getInt(cursor, column) else defaultValue

    fun getLong(cursor: Cursor, column: String) = cursor.getLong(cursor.getColumnIndex(column))

    fun getLong(cursor: Cursor, column: String, defaultValue: Long) =
            if (!isNull(cursor, column)) getLong(cursor, column) else defaultValue

    fun getDouble(cursor: Cursor, column: String) = cursor.getDouble(cursor.getColumnIndex(column))

    fun isNull(cursor: Cursor, column: String) = cursor.isNull(cursor.getColumnIndex(column))

    fun isValidCursor(cursor: Cursor?) = cursor != null && !cursor.isClosed

    fun getCount(cursor: Cursor?) = cursor?.count ?: 0

    /**
     * A null cursor is ignored, and any Throwable from close is logged as a warning and swallowed.
     */
    fun close(cursor: Cursor?) {
        if (cursor != null) {
            try {
                cursor.close()
            } catch (e: Throwable) {
                Log.w(TAG, "Can't close cursor", e)
            }
        }
    }

}
