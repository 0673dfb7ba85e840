/*
 * Shows the stored match alerts in a list where a tap opens a dialog for one alert and a long
 * press offers a delete menu. On view creation it deletes alerts older than the retention cutoff,
 * then observes the view model's alert list and passes each emission to the adapter. The adapter
 * diffs the new list against the old one by id and content. Long-pressing a row first records its
 * alert in toRemoveItem, so onCreateContextMenu must run before onContextItemSelected. Selecting
 * the menu item then deletes that alert from the repository and removes its OneSignal tags for
 * every registered notification type.
 */
package com.galvimex.directv.ui.settings

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.BaseDiffCallback
import com.galvimex.directv.base.adapter.BaseTypedBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.FragmentSetupAlertsBinding
import com.galvimex.directv.push.AlertNotification
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.settings.viewmodel.SetupAlertsViewModel
import java.util.Date
import java.util.concurrent.TimeUnit

class SetupAlertsFragment : BaseContentFragment(), View.OnCreateContextMenuListener {

    /**
     * Set by onCreateContextMenu and read by onContextItemSelected. It is never cleared, so it
     * holds the last long-pressed alert.
     */
    private var toRemoveItem: AlertMatchEvent? = null
    private val viewModel: SetupAlertsViewModel by viewModels()

    private val adapter: SetupAlertsAdapter by lazy { SetupAlertsAdapter(this) }

    private var _binding: FragmentSetupAlertsBinding? = null
    /**
     * Throws if accessed before buildInsideLayout has assigned _binding.
     */
    private val binding get() = requireNotNull(_binding)

    override val contentResId = R.layout.fragment_setup_alerts

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentSetupAlertsBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SetupAlertsFragment.context)
            addItemDecoration(SetupAlertsItemDecoration(requireContext()))
            adapter = this@SetupAlertsFragment.adapter.apply {
                // Index i points into the adapter's current data, so a tap opens the dialog for
                // the alert shown in that row.
                itemClickListener = { _, _, i ->
                    SetupAlertsDialogFragment.show(childFragmentManager, data[i] as AlertMatchEvent)
                }
            }
        }

        // The loader stays visible until the first LiveData emission calls showContent. The cutoff
        // below is now minus 2 hours, which is now minus 7,200,000 ms.
        showLoader()
        // Drop alerts for matches that are already past the retention window
        viewModel.alertMatchEventRepository.deleteOldAlertMatchEvents(Date().time - TimeUnit.HOURS.toMillis(TIME_TO_DELETE_PAST_ALERTS_HOURS))
        viewModel.allAlertMatchesEvents.observe(viewLifecycleOwner) {
            adapter.setItems(it?.toMutableList())
            showContent()
            // A null list leaves noDataText as it was. Only an empty, non-null list shows the
            // text.
            if (it != null && it.isEmpty()) {
                binding.noDataText.visibility = View.VISIBLE
            } else if (it != null) {
                binding.noDataText.visibility = View.GONE
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // If no row has opened its menu, nothing is deleted, but true is still returned whatever
        // the item id.
        toRemoveItem?.let {
            viewModel.alertMatchEventRepository.deleteAlertMatchEvent(it)
            // A match may have tags for several notification types. Each type is checked on its
            // own, and only registered tags are deleted.
            for (notification in AlertNotification.values()) {
                if (OneSignalUtils.hasRegisteredForMatch(
                        it.optaSdapiSuffix, it.id, notification)) {
                    OneSignalUtils.deleteTagForMatch(it.optaSdapiSuffix, it.id, notification)
                }
            }
        }
        return true
    }

    /**
     * The row's tag must hold its ViewHolder. Otherwise toRemoveItem keeps its previous alert.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        (v.tag as? RecyclerView.ViewHolder)?.let { holder ->
            toRemoveItem = adapter.data[holder.adapterPosition] as AlertMatchEvent
        }

        // This is the only item, with id 0. onContextItemSelected does not check the id.
        menu.add(0, 0, 0, "Delete")
    }

    class SetupAlertsAdapter(val listener: View.OnCreateContextMenuListener) : BaseTypedBindingAdapter<AlertMatchEvent>() {

        override fun setItems(newData: Collection<AlertMatchEvent>?) {
            // calculateDiff runs before data.clear() inside run, so the callback compares against
            // the old items.
            DiffUtil.calculateDiff(object : BaseDiffCallback<AlertMatchEvent>(data, newData) {

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows with equal ids count as the same row, so DiffUtil can report moves and
                    // in-place changes.
                    return oldItems.elementAt(oldItemPosition).id == newItems.elementAt(newItemPosition).id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Uses AlertMatchEvent's equals. Differing contents make DiffUtil request a
                    // rebind.
                    return oldItems.elementAt(oldItemPosition) == newItems.elementAt(newItemPosition)
                }
            }).run {
                data.clear()
                newData?.let { data.addAll(it) }
                // Updates are dispatched only after data holds the new list, so the rebound rows
                // read the new items.
                dispatchUpdatesTo(this@SetupAlertsAdapter)
            }
        }

        override fun onBind(holder: BindableViewHolder<*>, position: Int) {
            val event = data[position] as AlertMatchEvent
            // 7 is the generated data binding variable id for the item
            holder.bindings.setVariable(7, event)
            // Every row sends its long-press menu creation to listener, which is the fragment.
            holder.bindings.root.setOnCreateContextMenuListener(listener)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.list_item_setup_alerts
        }
    }

    companion object {
        fun newInstance() = SetupAlertsFragment()
        private const val TIME_TO_DELETE_PAST_ALERTS_HOURS = 2L
    }
}
