/*
 * Formation filled by Gson, whose private name and lines are exposed only through toString, scheme
 * and getRote.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

data class Formation(
        @SerializedName("formation_id")
        val id: String,
        @SerializedName("name")
        private val name: String,
        @SerializedName("lines")
        private val lines: List<Line>
) {

    data class Line(
            @SerializedName("size")
            val size: Int,
            @SerializedName("role")
            val role: String
    )

    /**
     * Builds a new array on each read, one size per line in list order, so line sizes 4, 4, 2 give
     * [4, 4, 2].
     */
    val scheme: IntArray
        get() = lines.map(Formation.Line::size).toIntArray()

    /**
     * Returns the role of line row whatever the column, and throws IndexOutOfBoundsException when
     * row is outside lines.
     */
    fun getRote(row: Int, column: Int): String = lines[row].role

    override fun toString(): String = name
}
