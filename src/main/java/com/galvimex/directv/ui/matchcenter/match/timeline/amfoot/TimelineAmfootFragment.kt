/*
 * Shows an American football match timeline as one flat, expandable list: quarter headers, the
 * drives of each open quarter, and the plays of the single open drive. The match comes from a view
 * model shared with the activity. Each new match value and each tap rebuilds the whole list
 * through onMatchLoaded. It cancels the previous build, computes cells on a background dispatcher
 * from snapshots of the expansion state, and submits them to the adapter on the main thread.
 * Expansion state lives in two fragment-level lists that only the click listener changes.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FragmentListBinding
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailAmFootViewModel
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.view.TopSpaceForFirstItemDecoration
import com.galvimex.perform.amfoot.AmFootMatch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TimelineAmfootFragment : BaseContentFragment() {

    override val contentResId: Int = R.layout.fragment_list

    /**
     * Throws if read before buildInsideLayout or after onDestroyView, when the backing field is
     * null.
     */
    private val binding get() = requireNotNull(_binding)

    private var _binding: FragmentListBinding? = null

    private val adapter = CompositeAdapter(false)

    val viewModel: MatchDetailAmFootViewModel by activityViewModels()

    override fun buildInsideLayout(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        _binding = FragmentListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setBackgroundColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.match_center_life_list_bg_color
                )
        )
        // Falls back to a 0 px top space when the fragment has no context.
        val spaceHeight = context?.resources?.getDimensionPixelOffset(R.dimen.live_recycler_top_space_height) ?: 0
        val topSpaceForFirstItemDecoration = TopSpaceForFirstItemDecoration(spaceHeight)
        binding.recyclerView.addItemDecoration(topSpaceForFirstItemDecoration)

        // Adjust swipe refresh layout
        binding.swipeRefreshLayout.isEnabled = false
        // The listener is attached, but the gesture stays off because the layout was just
        // disabled.
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        adapter.setItemClickListener {
            (it.item.data as? ExpandableQuarterItem)?.let {
                // A tap toggles the quarter, and any number of quarters may be open at once.
                if (expandedQuatersIds.contains(it.quarterName)) {
                    expandedQuatersIds.remove(it.quarterName)
                } else {
                    expandedQuatersIds.add(it.quarterName)
                }
            }
            (it.item.data as? AmFootDriveItem)?.let {
                if (expandedDriveIds.contains(it.outcome.number)) {
                    expandedDriveIds.remove(it.outcome.number)
                } else {
                    // Only one drive is expanded at a time
                    expandedDriveIds.clear()
                    expandedDriveIds.add(it.outcome.number ?: "")
                }
            }
            // The click only changes the expansion lists, so the list is rebuilt here from the
            // match the view model currently holds.
            onMatchLoaded(view.context, viewModel.match.value)
        }

        viewModel.match.observe(viewLifecycleOwner) {
            onMatchLoaded(view.context, it)
        }
    }

    private var loadJob: Job? = null

    private fun onMatchLoaded(context: Context, match: AmFootMatch?) {
        // Cancelling first stops an older build from calling submitList after a newer one and
        // showing stale expansion state.
        loadJob?.cancel()
        loadJob = launch(Dispatchers.Main) {
            val items = prepareTimelineDataAsync(context, match).await()
            adapter.submitList(items)
        }
        // Runs right away, before the background build has produced any cells.
        showContent()
    }

    private val expandedQuatersIds: MutableList<String> = mutableListOf()

    private val expandedDriveIds: MutableList<String> = mutableListOf()

    /**
     * Builds the flat list off the main thread, using copies of the expansion sets taken when it
     * is called.
     */
    private fun prepareTimelineDataAsync(context: Context, match: AmFootMatch?): Deferred<List<Cell<*>>> {
        // Snapshots are needed because the click listener changes these lists on the main thread
        // while the build runs on Dispatchers.Default.
        val quarterIds = expandedQuatersIds.toList()
        val driveIds = expandedDriveIds.toList()
        return async(Dispatchers.Default) {
        val timelineItems = mutableListOf<Any>()
        match?.timeline?.forEachIndexed { index, period ->
            val ordinalSuffix = when (index + 1) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
            val pattern = context.getString(R.string.match_details_timeline_quarter_pattern, "${index + 1}$ordinalSuffix")
            // The lookup uses the formatted label itself, so the click listener must store this
            // exact string for the quarter to open.
            val expanded = quarterIds.contains(pattern)
            timelineItems.add(ExpandableQuarterItem(pattern, expanded))
            if (expanded) {
                // Drives are listed only under open quarters, and null drives are skipped.
                period?.drive?.filterNotNull()?.forEach { drive ->
                    val driveExpanded = driveIds.contains(drive.number)
                    timelineItems += AmFootDriveItem(context, drive.contestantId ?: "", drive, drive.teamLogoUrl, driveExpanded)

                    if (driveExpanded) {
                        // Plays are numbered by their position among the drive's non-null
                        // messages.
                        drive.message?.filterNotNull()?.forEachIndexed { idx, play ->
                            timelineItems += AmFootPlayItem(idx, play)
                        }
                    }
                }
            }
        }

        // A second pass turns each item into its cell type, and the else branch drops anything
        // that is not one of the three item types.
        timelineItems.mapNotNull {
            when (it) {
                is ExpandableQuarterItem -> QuarterCell(it)
                is AmFootDriveItem -> DriveCell(it)
                is AmFootPlayItem -> PlayCell(it)
                else -> null
            }
        }
        }
    }

    override fun trackConnection(): Boolean {
        return true
    }

    companion object {
        const val PARAM_MATCH_ID = "param_match_id"
        const val PARAM_SDAPI = "param_sd_api"

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = TimelineAmfootFragment().withArguments {
            putString(PARAM_MATCH_ID, matchId)
            putString(PARAM_SDAPI, sdapi)
        }
    }
}
