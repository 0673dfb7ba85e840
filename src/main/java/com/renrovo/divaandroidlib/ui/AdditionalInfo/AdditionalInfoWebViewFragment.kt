/*
 * A fragment that hosts a CustomWebView for the menu item at its position and runs that item's
 * overlay only while the fragment counts as visible. The observable visible flag drives
 * everything: onResume sets it by comparing position with the selected menu index, display sets it
 * directly, and destroying the view or fragment clears it. When the flag turns true with a view
 * present, becomesVisible picks the behaviour from the item's type; a custom overlay hands the
 * fragment to the overlay service, and a data overlay starts polling on a parsed track name. Any
 * other change stops polling.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.PushEngine.HARItemUtils
import com.renrovo.divaandroidlib.ui.CustomWebView

import kotlin.properties.Delegates

class AdditionalInfoWebViewFragment : Fragment(), Displayable {

    var customWebView: CustomWebView? = null

    private var divaEngine: DivaEngine? = null

    /**
     * Reacts only to real changes. Setting true before the view exists only stops polling, and
     * onViewCreated then calls becomesVisible because the flag is already true.
     */
    private var visible: Boolean by Delegates.observable(false) { prop, old, new ->  if(old != new) if(new && view!=null) becomesVisible() else becomesInvisible() }
    var position: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.additional_info_webview_content, container, false)

        this.customWebView = view?.findViewById(R.id.customWebView) as CustomWebView?

        divaEngine?.let{ customWebView?.initializeComponents(it) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(visible)
            becomesVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops data overlay polling on the detached view; onResume turns it on again when selected.
        visible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        this.divaEngine = null
        visible = false
    }

    fun becomesVisible() {
        if(view==null) return
        // Stops any running poll first, so a repeated call does not leave two polls running.
        customWebView?.dataOverlayStopPolling()

        val menuService = divaEngine?.menuService

        // An out-of-range position gives null, and the method returns without doing anything.
        val itemSelected = menuService?.items?.getOrNull(position)

        if(itemSelected == null) return

        if(itemSelected.type == MenuItemType.CUSTOM_OVERLAY) {
            divaEngine?.customOverlayService?.webviewFragmentBecomesVisible(position, this, this.resources.configuration.orientation)
        } else if(itemSelected.type == MenuItemType.DATA_OVERLAY) {

            // Polling and track events start only when a track name can be parsed from the
            // navigation link.
            HARItemUtils.parseTrackName(itemSelected.navigationLink)?.let {
                customWebView?.dataOverlayStartPolling(it)

                divaEngine?.pushService?.overlayTrackEvents(itemSelected, customWebView?.isContestual ?: false)
            }
        }
    }
    fun becomesInvisible() {
        customWebView?.dataOverlayStopPolling()
    }

    override fun onResume() {
        super.onResume()

        // If there is no engine or menu service, the index defaults to 0, so only the fragment at
        // position 0 becomes visible.
        visible = position == (this.divaEngine?.menuService?.indexSelected ?: 0)
    }

    override fun display(display: Boolean) {
        visible = display
    }

    companion object {
        @JvmStatic
        fun newInstance(engine: DivaEngine, position: Int): AdditionalInfoWebViewFragment =
                AdditionalInfoWebViewFragment().apply {
                    this.position = position
                    this.divaEngine = engine
                }
    }

}
