/*
 * Contract for a host that exposes the selected menu id and opens or closes second- and
 * third-level sport menus.
 */
package com.galvimex.directv.ui.menu

import com.galvimex.directv.model.init.sport.SportItem

interface MenuNavigation {

    val currentMenuId: Int

    fun onSportSelected(sportItem: SportItem)

    fun showThirdLevel(item: SportItem)

    fun hideThirdLevel()

    fun showSecondLevel(item: MenuAdapter.MenuItem)

    fun hideSecondLevel()
}
