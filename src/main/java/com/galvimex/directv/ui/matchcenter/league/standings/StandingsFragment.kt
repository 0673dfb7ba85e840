/*
 * Shows a league's soccer standings, with a floating menu that switches between the total, home
 * and away tables. loadData subscribes to the standings request, observes the result on the main
 * thread and stores it. It then gives the adapter the flattened list from buildData, and
 * initFabMenu creates one button for each StandingsType. The selected type lives in the menu
 * view's tag, which is set from the arguments at start and replaced on each click. That tag
 * decides which button looks pressed and which ranking the list shows. The request and the binding
 * are both released in onDestroyView.
 */
package com.galvimex.directv.ui.matchcenter.league.standings

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FabItemSportBinding
import com.galvimex.directv.databinding.FragmentPerformersListBinding
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.matchcenter.league.performer.PerformersItemDecoration
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.view.TextDrawable
import com.galvimex.perform.soccer.standing.StandingResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import java.util.Locale

class StandingsFragment : BaseContentFragment() {

    /**
     * Reads the value that newInstance put in the arguments; the !! throws if it is absent.
     */
    private val sportItem by lazy {
        requireArguments().getParcelable<SportItem>(PARAM_SPORT_ITEM)!!
    }

    /**
     * Casting a missing argument to the non-null StandingsType throws.
     */
    private val standingsType by lazy {
        requireArguments().getSerializable(PARAM_STANDINGS_TYPE) as StandingsType
    }

    /**
     * Passed as the section label in every analytics call made here.
     */
    private val sectionName = "equipos"

    private var _binding: FragmentPerformersListBinding? = null
    /**
     * Usable only between buildInsideLayout and onDestroyView, and requireNotNull throws outside
     * that window.
     */
    private val binding: FragmentPerformersListBinding get() = requireNotNull(_binding)

    private var disposable: Disposable? = null
    /**
     * The last successful response is kept so that switching filters rebuilds the list without
     * another request.
     */
    private var response: StandingResponse? = null
    private val adapter = StandingsAdapter()

    override val contentResId = R.layout.fragment_performers_list

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentPerformersListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the standings column header into the header container, attaching it at once.
        LayoutInflater.from(view.context).inflate(R.layout.performers_header_standings, binding.header, true)
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.run {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@StandingsFragment.adapter
            addItemDecoration(PerformersItemDecoration(view.context))
        }
        // The result is delivered through the main-thread scheduler, so onSuccess runs after this
        // method returns and finds the tag below already set.
        loadData()
        binding.fabMenu.tag = standingsType
    }

    private fun loadData() {
        FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, sectionName, activity)
        // Cancels any earlier request, so an older response cannot overwrite a newer one.
        disposable?.dispose()
        disposable = DirectvApi.performApiManager
            .getSoccerStandings(sportItem.optaSdapiSuffix, sportItem.optaSeason)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<StandingResponse>() {
                override fun onSuccess(t: StandingResponse) {
                    response = t
                    adapter.setItems(buildData(standingsType.type))
                    // The list comes out empty when the response holds no divisions, or no
                    // rankings, for the selected type.
                    if (adapter.itemCount == 0) {
                        showNoContent()
                    } else {
                        showContent()
                    }
                    // The menu is built only after a successful load.
                    initFabMenu()
                }

                override fun onError(e: Throwable) {
                    // Any failure shows the no-content state, and the override below also records
                    // it in analytics.
                    showNoContent()
                }
            })
    }

    /**
     * Every no-content display, forced or not, is also reported to analytics.
     */
    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity)
    }

    /**
     * Removes and recreates all the buttons each time it runs. Because every click calls it again,
     * the pressed state follows the newly stored tag.
     */
    private fun initFabMenu() {
        binding.fabMenu.visibility = View.VISIBLE
        binding.fabMenu.removeAllMenuButtons()
        val font = Typeface.createFromAsset(context?.applicationContext?.assets, "font/DIRECTVNewDIN-Medium.otf")

        for (type in StandingsType.values()) {
            val fab = FabItemSportBinding.inflate(LayoutInflater.from(context), binding.fabMenu, false).fab
            binding.fabMenu.addMenuButton(fab)
            // Marks the currently selected type, which makes the StateListDrawable from
            // getTextDrawable show its pressed image.
            fab.isPressed = type == binding.fabMenu.tag
            val context = fab.context
            fab.setImageDrawable(getTextDrawable(context, type))

            fab.setOnClickListener {
                binding.fabMenu.close(false)
                // Clicking the type that is already selected skips the reload, the icon change and
                // the analytics call; it only closes and rebuilds the menu.
                if ((binding.fabMenu.tag as StandingsType).ordinal != type.ordinal) {
                    adapter.setItems(buildData(type.type))
                    binding.recyclerView.scrollToPosition(0)

                    val context = it.context
                    val textColor = ContextCompat.getColor(it.context, R.color.app_white)
                    val text = getString(type.typeStringRes).toUpperCase(AppHelper.LOCALE_SPANISH)
                    // The menu's main icon becomes the filter background with the selected type's
                    // label, uppercased with the Spanish locale, drawn on top.
                    val layer = LayerDrawable(
                        arrayOf(
                            AppCompatResources.getDrawable(it.context, R.drawable.ic_filter_normal),
                            TextDrawable(context, null, textColor, text, font)
                        )
                    )
                    binding.fabMenu.menuIconView.setImageDrawable(layer)
                    binding.fabMenu.tag = type
                    FirebaseAnalyticsUtils.trackFilterSelected(
                        sportItem,
                        LeagueDetailActivity.Page.RANKING,
                        (activity as? MenuCategoryName)?.menuCategoryName,
                        type.type
                    )
                }
                initFabMenu()
            }
        }

        binding.fabMenu.setOnMenuToggleListener { opened ->
            FirebaseAnalyticsUtils.trackFilterButtonToogled(opened, sportItem, LeagueDetailActivity.Page.RANKING, (activity as? MenuCategoryName)?.menuCategoryName)
        }
        binding.fabMenu.setClosedOnTouchOutside(true)

        binding.fabMenu.setIconAnimated(false)

        // Looks up a view with the id fab_menu in the activity. If it is visible, this menu is
        // shifted left by its own width plus a tenth; a measured width of 200 gives a translationX
        // of -220.
        val fabMenu = activity?.findViewById<View>(R.id.fab_menu)
        val isVisible = fabMenu?.run { visibility == View.VISIBLE } ?: false

        if (isVisible) {
            binding.fabMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            binding.fabMenu.translationX = -binding.fabMenu.measuredWidth.toFloat() - binding.fabMenu.measuredWidth / 10f
        }
    }

    /**
     * The pressed state uses the pressed background with blue bold text, and every other state
     * uses the normal background with white medium text. The empty state set is added last because
     * StateListDrawable picks the first entry that matches, and an empty set matches every state.
     */
    private fun getTextDrawable(context: Context, type: StandingsType): StateListDrawable {
        val boldFont = Typeface.createFromAsset(context.applicationContext?.assets, "font/DIRECTVNewDIN-Bold.otf")
        val mediumFont = Typeface.createFromAsset(context.applicationContext?.assets, "font/DIRECTVNewDIN-Medium.otf")
        val text = getString(type.typeStringRes).toUpperCase(Locale.ENGLISH)

        val textNormalDrawable = TextDrawable(context, ContextCompat.getDrawable(context, R.drawable.ic_filter_normal), ContextCompat.getColor(context, R.color.app_white), text, mediumFont)
        val textPressedDrawable = TextDrawable(context, ContextCompat.getDrawable(context, R.drawable.ic_filter_pressed), ContextCompat.getColor(context, R.color.app_blue), text, boldFont)

        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_pressed), textPressedDrawable)
        drawable.addState(intArrayOf(), textNormalDrawable)

        return drawable
    }

    /**
     * Flattens the divisions for the given type into adapter items. A division with a null ranking
     * adds nothing, yet it still counts toward the size check. A division title row is added only
     * when there is more than one division. Two divisions of 10 teams each give 22 items, while a
     * single division of 10 gives 10 rows and no title.
     */
    private fun buildData(type: String): List<Any> {
        val data = mutableListOf<Any>()
        val divisions = response?.getDivisions(type, System.currentTimeMillis())
        divisions?.forEach {
            it.ranking?.let { ranking ->
                if (divisions.size > 1) {
                    data += it
                }
                data.addAll(ranking)
            }
        }
        return data
    }

    override fun onDestroyView() {
        // Disposing before clearing the binding stops a late onSuccess from reaching the binding
        // after it is null.
        disposable?.dispose()
        _binding = null
        super.onDestroyView()
    }

    /**
     * type is the key passed to getDivisions and to analytics, and typeStringRes is the label
     * shown on the buttons.
     */
    enum class StandingsType(val type: String, @StringRes val typeStringRes: Int) {
        TYPE_TOTAL("total", R.string.ranking_filter_total),
        TYPE_HOME("home", R.string.ranking_filter_home),
        TYPE_AWAY("away", R.string.ranking_filter_away)
    }

    companion object {
        private const val PARAM_SPORT_ITEM = "param_sport_item"
        private const val PARAM_STANDINGS_TYPE = "param_standings_type"

        /**
         * Packs the sport item, the starting type and the screen name into the arguments; the lazy
         * properties above read the first two back.
         */
        @JvmStatic
        fun newInstance(sportItem: SportItem, type: StandingsType, screenName: String) =
            StandingsFragment().withArguments { putParcelable(PARAM_SPORT_ITEM, sportItem);
                putSerializable(PARAM_STANDINGS_TYPE, type); putString("extra_screen_name", screenName)
            }
    }
}
