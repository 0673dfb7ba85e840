/*
 * Callback through which MenuAdapter hands a tapped menu entry to its owner.
 */
package com.galvimex.directv.ui.menu

interface MenuClickListener {

    fun onMenuClicked(item: MenuAdapter.MenuItem)
}
