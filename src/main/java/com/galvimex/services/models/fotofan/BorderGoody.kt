/*
 * Open Goody subtype with no members of its own; both border goody classes extend it.
 */
package com.galvimex.services.models.fotofan

open class BorderGoody : Goody() {
}
