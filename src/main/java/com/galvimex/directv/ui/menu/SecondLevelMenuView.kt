/*
 * Hosts either the second or the third menu level: a frame with a close button over a list fed by
 * SecondLevelMenuAdapter. Which level it is depends only on the view's id, checked through
 * isThirdLevel. That check picks the close icon, which hide call the close button makes, and how a
 * tapped sport is handled. Taps go through ItemClickListener to menuNavigation, which the owner
 * must set; while it is null, navigation calls are skipped. The owner fills the list through
 * setMenuItem or setSportItem.
 */
package com.galvimex.directv.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.favorites.FavoritesSetUpActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils

class SecondLevelMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var menuNavigation: MenuNavigation? = null

    private val recyclerView: RecyclerView
    private val adapter = SecondLevelMenuAdapter()

    init {
        inflate(context, R.layout.view_menu_second_level, this)
        recyclerView = findViewById(R.id.second_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // An id given in layout attributes is already set by the View constructor, so the icon
        // matches the level; an id set later in code would not change the icon, although the click
        // handlers recheck the level on each tap.
        val btnClose: ImageView = findViewById(R.id.btn_close)!!
        btnClose.setImageResource(
            if (isThirdLevel())
                R.drawable.ic_menu_third_close
            else
                R.drawable.ic_menu_second_close
        )
        btnClose.setOnClickListener {
            if (isThirdLevel())
                menuNavigation?.hideThirdLevel()
            else
                menuNavigation?.hideSecondLevel()
        }
        adapter.itemClickListener =
            ItemClickListener(
                context
            )

    }

    private fun isThirdLevel() = id == R.id.third_level

    private inner class ItemClickListener(
        private val context: Context
    ) : Function3<Context, BindableViewHolder<out ViewDataBinding>, Int, Unit> {
        /**
         * Routing depends on item and level. On the third level, a sport is always selected. On
         * the second level, a sport with children opens the third level without an analytics
         * event, and a sport without children is selected. The MenuItem header opens favorites
         * setup only when its menuId is menu_favorites. A HeaderItem tap does nothing.
         */
        override fun invoke(
            ctx: Context,
            holder: BindableViewHolder<out ViewDataBinding>,
            position: Int
        ) {
            val item = adapter.getItem(position)
            if (item is SportItem) {
                if (isThirdLevel()) {
                    FirebaseAnalyticsUtils.menuSecondaryTap(item)
                    menuNavigation?.onSportSelected(item)
                } else {
                    if (item.hasChildren) {
                        menuNavigation?.showThirdLevel(item)
                    } else {
                        FirebaseAnalyticsUtils.menuSecondaryTap(item)
                        menuNavigation?.onSportSelected(item)
                    }
                }
            } else if (item is MenuAdapter.MenuItem
                && item.menuId == R.id.menu_favorites
            ) {
                context.startActivity(
                    FavoritesSetUpActivity.getLaunchIntent(
                        context
                    )
                )
            }
        }
    }

    fun setMenuItem(item: MenuAdapter.MenuItem) {
        adapter.setMenuItem(item)
    }

    fun setSportItem(item: SportItem) {
        adapter.setSportItem(item)
    }
}
