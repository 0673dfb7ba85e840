/*
 * Goody that carries only a nullable type string and has no Gson key names.
 */
package com.galvimex.services.models.fotofan

class DummyGoody(val type: String?) : Goody()
