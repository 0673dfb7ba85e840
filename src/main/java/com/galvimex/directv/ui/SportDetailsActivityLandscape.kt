package com.galvimex.directv.ui

/**
 * Adds nothing to SportDetailsActivity and inherits all its behavior as a separately declared
 * activity class.
 */
class SportDetailsActivityLandscape : SportDetailsActivity()
