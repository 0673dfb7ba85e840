/*
 * Abstract root type with no members; every goody class here extends it directly or through
 * BorderGoody.
 */
package com.galvimex.services.models.fotofan

abstract class Goody
