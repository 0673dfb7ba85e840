/*
 * Subclass of FavoritesSetUpActivity that adds no members of its own.
 */
package com.galvimex.directv.ui.favorites

class FavoritesSetUpTabletActivity : FavoritesSetUpActivity()
