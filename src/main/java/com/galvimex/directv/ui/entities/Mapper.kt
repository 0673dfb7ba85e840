/*
 * Converts values from one type to another, singly or a whole list in order.
 */
package com.galvimex.directv.ui.entities

abstract class Mapper<FROM, TO> {

    abstract fun mapFrom(from: FROM): TO

    fun mapList(from: List<FROM>): List<TO> {
        return from.map { mapFrom(it) }
    }
}
