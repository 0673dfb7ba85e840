/*
 * Hosts the favorites screen inside the drawer layout. It adds FavoritesFragment to the container
 * and reports its menu category according to how it was launched.
 */
package com.galvimex.directv.ui.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDrawerActivity
import com.galvimex.directv.util.analytics.MenuCategoryName

open class FavoritesSetUpActivity : BaseDrawerActivity(), MenuCategoryName {
    private fun getFromPrefs(): Boolean = intent.getBooleanExtra(PARAM_PREFS, false)

    /**
     * Reports "settings" when the activity was started with fromPrefs true, and "favorites"
     * otherwise, including when the extra is absent.
     */
    override val menuCategoryName: String get() =
            if (getFromPrefs())
                "settings"
            else
                "favorites"

    override val currentMenuId: Int = R.id.menu_favorites

    override fun onCreate(savedInstanceState: Bundle?) {
        requestScreenOrientation()
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.containerView, FavoritesFragment.newInstance())
                .commit()
        }
    }

    override val insideLayoutResId: Int = R.layout.frame

    companion object {
        private const val PARAM_PREFS = "param_from_prefs"

        /**
         * CLEAR_TOP brings an already open instance forward and removes the activities above it
         * instead of starting another one on top.
         */
        fun getLaunchIntent(context: Context, fromPrefs: Boolean = false
        ): Intent =
                Intent(context, FavoritesSetUpActivity::class.java)
                        .putExtra(PARAM_PREFS, fromPrefs)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
