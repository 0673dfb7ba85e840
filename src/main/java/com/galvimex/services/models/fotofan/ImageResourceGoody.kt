/*
 * Goody that refers to an integer resource id and has no Gson key names.
 */
package com.galvimex.services.models.fotofan

class ImageResourceGoody(val resId: Int) : Goody()
