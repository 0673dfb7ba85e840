/*
 * Declares an empty class that holds no data or behaviour.
 */
package com.galvimex.directv.ui.home

class AdItemATF
