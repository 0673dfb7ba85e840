/*
 * Turns a JSONP body into T by skipping the callback name up to the first ( and reading one JSON
 * value with the given adapter.
 */
package com.galvimex.directv.api.envivo

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Converter

internal class GsonPResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        val reader = value.charStream()
        // Skip the JSONP callback name up to the opening parenthesis
        var next = reader.read()
        // If no ( exists, reading stops at end of stream and the adapter gets an empty input.
        while (next != '('.toInt() && next != -1) {
            next = reader.read()
        }
        val jsonReader = gson.newJsonReader(reader)
        // use closes the reader once the value is read, so the closing ) after it is never read.
        return reader.use {
            adapter.read(jsonReader)
        }
    }
}
