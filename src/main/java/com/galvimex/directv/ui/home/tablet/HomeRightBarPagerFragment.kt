/*
 * Hosts the right-bar tab strip and pager on the tablet home, using a HomeRightBarPagerAdapter
 * whose pages live in the child fragment manager. The category and placeholder color come from the
 * arguments set in newInstance. The adapter is built once and reattached in onViewCreated each
 * time the view is recreated. The show and hide methods switch the adapter between one and two
 * pages and then re-link the tab layout, while updateCategory swaps the news content. The public
 * methods read binding, so they must be called only between onCreateView and onDestroyView.
 */
package com.galvimex.directv.ui.home.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.FragmentHomeRightBarPagerBinding
import com.galvimex.directv.model.news.News
import com.galvimex.directv.util.withArguments
import com.galvimex.kotlin.extensions.getColorInt
import kotlin.jvm.JvmStatic

class HomeRightBarPagerFragment : BaseFragment() {

  private var _binding: FragmentHomeRightBarPagerBinding? = null
  /**
   * Throws if read outside the view lifecycle.
   */
  private val binding get() = requireNotNull(_binding)

  override val layoutResId = R.layout.fragment_home_right_bar_pager

  /**
   * Created once per fragment instance, so it outlives view recreation. Its pages live in this
   * fragment's child fragment manager.
   */
  val adapter: HomeRightBarPagerAdapter by lazy {
    HomeRightBarPagerAdapter(activity, childFragmentManager,
        category, placeholderColor)
  }

  private val category by lazy {
    arguments?.getString(PARAM_CATEGORY)
  }

  /**
   * Read again on each access, falling back to app_blue when the argument is missing; it needs
   * both arguments and an attached context.
   */
  private val placeholderColor: Int
    get() = requireArguments().getInt(PARAM_PLACEHOLDER_COLOR, requireContext().getColorInt(R.color.app_blue))

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    _binding = FragmentHomeRightBarPagerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Releases the binding, because the fragment and its adapter outlive the view.
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.pager.adapter = adapter
    binding.tabLayout.setupWithViewPager(binding.pager)
  }

  fun setCurrentItem(page: Int) {
    binding.pager.currentItem = page
  }

  /**
   * Returns true when the news page was showing and has been collapsed, so a back-press caller can
   * consume the event; returns false when only the match center is showing.
   */
  fun hideRightNewsListFragment(): Boolean {
    return if (adapter.itemCount != 1) {
      TransitionManager.beginDelayedTransition(binding.tabLayout as ViewGroup)
      adapter.itemCount = 1
      // Moves back to page 0 so the pager never sits on the removed news page.
      binding.pager.currentItem = 0
      // Re-linking rebuilds the tabs to match the new page count.
      binding.tabLayout.setupWithViewPager(binding.pager)
      true
    } else {
      false
    }
  }

  fun showRightNewsListFragment() {
    TransitionManager.beginDelayedTransition(binding.tabLayout as ViewGroup)
    adapter.itemCount = 2
    binding.tabLayout.setupWithViewPager(binding.pager)
  }

  fun scrollRightNewsListFragmentToPosition(article: News) {
    // Does nothing if the news page isn't a HomeNewsListTabletFragment or its list isn't
    // available.
    val fragment = adapter.getFragment(1) as? HomeNewsListTabletFragment
    val recyclerView = fragment?.recyclerView ?: return
    recyclerView.apply {
      // Runs 200 ms later, posted on the list's own view.
      postDelayed({
        val indexOf = fragment.adapter.data.indexOf(article)
        // Both index 0 and -1 (not found) are skipped, so the first article is never scrolled to
        // or selected.
        if (indexOf > 0) {
          fragment.recyclerView.smoothScrollToPosition(indexOf)
          fragment.adapter.selectedPosition = indexOf
        }
      }, 200)

    }
  }

  fun updateCategory(mediaContentUrl: String?, placeholderColor: Int) {
    // Sets the color first, because only the newsCategory setter notifies, so the rebuilt news
    // page gets both new values.
    adapter.placeholderColor = placeholderColor
    adapter.newsCategory = mediaContentUrl
    binding.tabLayout.setupWithViewPager(binding.pager)
  }

  companion object {
    val TAG: String = HomeRightBarPagerFragment::class.java.simpleName

    private const val PARAM_CATEGORY = "param_category"
    private const val PARAM_PLACEHOLDER_COLOR = "placeholder_color"

    @JvmStatic
    fun newInstance(category: String?, placeholderColor: Int): HomeRightBarPagerFragment {
      return HomeRightBarPagerFragment().withArguments {
        putString(PARAM_CATEGORY, category)
        putInt(PARAM_PLACEHOLDER_COLOR, placeholderColor)
      }
    }
  }
}
