/*
 * Fetches the match preview for the sdapi and match id stored in the arguments, turns the result
 * into adapter rows, and shows either the content or the empty state. The view binding is created
 * in buildInsideLayout, and onViewCreated wires the list and starts loading. onDestroyView
 * disposes the request and clears the binding, so every access to the binding must happen between
 * those two calls. The result is observed on the main thread, so the adapter is always updated on
 * the UI thread.
 */
package com.galvimex.directv.ui.matchcenter.match.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FragmentListBinding
import com.galvimex.directv.ui.matchcenter.match.preview.MatchPreviewAdapter.Header
import com.galvimex.directv.ui.matchcenter.match.preview.MatchPreviewAdapter.LastMatches
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.SoccerMatch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class MatchPreviewFragment : BaseContentFragment() {

    companion object {
        private const val PARAM_MATCH_ID = "param_match_id"
        private const val PARAM_SDAPI = "param_sd_api"

        /**
         * Both values may be null and are passed unchanged to the preview request.
         */
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = MatchPreviewFragment().withArguments {
            putString(PARAM_MATCH_ID, matchId)
            putString(PARAM_SDAPI, sdapi)
        }
    }

    override val contentResId: Int = R.layout.fragment_list

    private var _binding: FragmentListBinding? = null
    /**
     * Throws when read before buildInsideLayout or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * The adapter is created with the fragment, so it outlives each view and is attached again in
     * onViewCreated.
     */
    private val adapter = MatchPreviewAdapter()

    private var disposable: Disposable? = null

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        loadData()
    }

    private fun loadData() {
        val sdapi = arguments?.getString(PARAM_SDAPI)
        val mid = arguments?.getString(PARAM_MATCH_ID)
        // Disposes any earlier request, so only the latest result fills the list.
        disposable?.dispose()
        disposable = DirectvApi.performApiManager
            .getSoccerMatchPreview(sdapi, mid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<SoccerMatch>() {
                override fun onSuccess(data: SoccerMatch) {
                    buildData(data)
                    showContent()
                }

                // Any failure shows the empty state, and nothing retries the request.
                override fun onError(error: Throwable) {
                    showNoContent()
                }
            })
    }

    /**
     * Rows are a header, the form row, and then, only if previous meetings exist, a counted header
     * followed by up to six of them with the newest first; for example, ten meetings give a header
     * with 6 and six rows.
     */
    private fun buildData(match: SoccerMatch) {
        val items = mutableListOf<Any>()
        items += Header(getString(R.string.match_details_preview_classifications))
        items += LastMatches(match.getHomeFormAnyComp(), match.getAwayFormAnyComp())
        // A null meetings object or a null match list leaves matches null, so the second section
        // is skipped.
        val matches = match.previousMeetingsAnyComp?.matches?.sortedByDescending { it.date }?.take(6)
        if (matches != null && matches.isNotEmpty()) {
            items += Header(getString(R.string.match_details_preview_last_matches, matches.size))
            items.addAll(matches)
        }
        adapter.data = items
    }

    /**
     * Disposing first stops a late result from reaching the fragment after its view is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        _binding = null
        super.onDestroyView()
    }
}
