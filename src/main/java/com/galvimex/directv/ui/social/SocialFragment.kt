/*
 * Shows one social network's posts as a paged list, fetching each page from the API with the
 * page's enum name as the filter. The page comes from the arguments set by newInstance, and the
 * adapter's page size drives each request.
 */
package com.galvimex.directv.ui.social

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BasePaginationFragment
import com.galvimex.directv.model.social.SocialFeed
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.view.TopSpaceItemDecoration
import io.reactivex.Single

class SocialFragment : BasePaginationFragment<SocialFeed>() {

    private val socialPage: SocialPages by lazy {
        // The arguments must hold a non-null SocialPages under EXTRA_PAGE, or this cast throws on
        // first use.
        arguments?.getSerializable(EXTRA_PAGE) as SocialPages
    }
    override val startPage: Int = 0
    override val adapter: SocialAdapter by lazy {
        // requireContext throws before attach, so the adapter must first be read once the fragment
        // has a context.
        val context = requireContext()
        SocialAdapter(context, socialPage)
    }

    override val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)

    override fun getSingle(page: Int): Single<List<SocialFeed>> {
        Log.d(TAG, "getSingle() called with: page = [" + page + "], filter = [" + socialPage.name + "]")
        return DirectvApi.performApiManager.getSocialPosts(page, adapter.countPerPage, socialPage.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds top spacing above the list items.
        recyclerView.addItemDecoration(TopSpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.social_recycler_top_space_height)))
    }

    companion object {
        private const val TAG = "SocialFragment"
        private const val EXTRA_PAGE = "extra_page"

        fun newInstance(page: SocialPages?, screenName: String): SocialFragment {
            return SocialFragment().withArguments {
                putSerializable(EXTRA_PAGE, page)
                putString("extra_screen_name", screenName)
            }
        }
    }
}
