/*
 * A fragment pager adapter that builds one page per menu entry, choosing the fragment class by the
 * entry's type. getItem reads entries from the menu service, while getCount uses the list passed
 * to setItems, so no pages appear until setItems is called. setPrimaryItem tells the outgoing page
 * it is hidden and the incoming page it is shown. currentTabIndex makes repeated calls for the
 * same position do nothing until reset clears it.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import android.view.ViewGroup
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.utils.FragmentStatePagerAdapter2

class TabPagerAdapter(private var engine: DivaEngine, fm: FragmentManager) : FragmentStatePagerAdapter2(fm) {
    private val menuService: MenuService = engine.menuService

    private var items: List<MenuItem> = emptyList()

    /**
     * -1 means no page has been announced as primary yet.
     */
    private var currentTabIndex = -1

    override fun getItem(i: Int): Fragment {
        var result: Fragment? = null
        val item = menuService.items[i]
        Logger.debug("Loading fragment $i of type ${item.type}")
        // A colour is derived from the entry's video list settings and passed to the video list
        // and multistream fragments.
        val color = SettingsVideoListModel.ItemModel.getColor(engine.activityService.activity, item.videoList, engine.settingsService.settingData, engine.stringResolverService)

        when (item.type) {
            MenuItemType.COMMENTARY_OVERLAY -> result = AdditionalInfoCommentaryFragment.newInstance(engine)
            MenuItemType.VIDEO_LIST -> result = AdditionalInfoVideoListFragment.newInstance(engine, item.videoList, color, i)
            MenuItemType.MULTISTREAM -> result = AdditionalInfoMultistreamFragment.newInstance(engine, item.videoList, color)
            // Both overlay types share the web view fragment, which receives its page position.
            MenuItemType.CUSTOM_OVERLAY,
            MenuItemType.DATA_OVERLAY -> result = AdditionalInfoWebViewFragment.newInstance(engine, i)
            else -> {
            }
        }

        // Types not handled above leave result null, so the non-null assertion throws.
        return result!!
    }

    override fun getCount(): Int {
        return items.size
    }

    fun setItems(items: ArrayList<MenuItem>) {
        this.items = items
        // Any exception from the refresh is printed and not rethrown.
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var mCurrentPrimaryItem: Displayable? = null
    /**
     * Example: moving from page 0 to page 1 calls display(false) on page 0, then display(true) on
     * page 1, and stores 1. Later calls for page 1 return early. Pages that are not Displayable
     * are ignored.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any?) {
        super.setPrimaryItem(container, position, obj)

        val displayable = obj as? Displayable
        if (displayable != null) {
            if (currentTabIndex == position) return
            displayable.view

            currentTabIndex = position
            mCurrentPrimaryItem?.display(false)
            mCurrentPrimaryItem = displayable
            mCurrentPrimaryItem!!.display(true)
            return
        }
    }

    fun reset() {
        // After a reset, the next setPrimaryItem announces the page again, even at the same
        // position.
        currentTabIndex = -1
    }

    override fun getItemPosition(obj: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages.
        return PagerAdapter.POSITION_NONE
    }

    fun dispose() {

    }

    /**
     * No pager state is saved, so pages are rebuilt from getItem after restoration.
     */
    public override fun saveState(): Parcelable? {
        return null
    }

    fun test(a: Int) {}
}
