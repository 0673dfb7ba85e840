/*
 * Holds one integer position and no other state or behaviour.
 */
package com.galvimex.directv.ui.home

class AdItemBTF(val position: Int)
