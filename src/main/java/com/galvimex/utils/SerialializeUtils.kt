/*
 * Makes a copy of an object by writing it to bytes with Java serialization and reading it back.
 */
package com.galvimex.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object SerialializeUtils {
    // Round-trips the item through Java serialization and returns the deserialized copy
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> checkItem(item: T) : T {
        // The inner stream is closed before toByteArray, so buffered data is flushed. A
        // non-serializable item throws from writeObject.
        val bytes = ByteArrayOutputStream().use { baos ->
            ObjectOutputStream(baos).use { it.writeObject(item) }
            baos.toByteArray()
        }
        return ByteArrayInputStream(bytes).use { bais ->
            ObjectInputStream(bais).use { ois ->
                val result = ois.readObject()
                // The cast is erased, so a type mismatch shows up only where the caller uses the
                // result.
                result as T
            }
        }
    }
}
