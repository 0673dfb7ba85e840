/*
 * Shows live and upcoming events grouped by start day in a paged calendar, with a date header kept
 * in step with the pager. Data comes from a repeating poll started in onStart and disposed in
 * onStop. Swipe-to-refresh and regained connectivity restart the poll. Each result goes through
 * handleSuccess, which filters the events, groups them by day and passes the pages to the adapter
 * and the dates to the header. Channel buttons call playChannel and log analytics, and a login
 * result comes back through onActivityResult.
 */
package com.galvimex.directv.ui.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FragmentLiveBinding
import com.galvimex.directv.model.init.envivo.Channels
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.model.live.EnVivoTvProgramsResponce
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.ui.login.pages.LoginPagesActivity
import com.galvimex.directv.ui.login.pages.LoginPopupDialog
import com.galvimex.directv.util.DivaUtil
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.isAvailableFor
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.view.header.CalendarHeader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.util.Date
import java.util.concurrent.TimeUnit

class LiveFragment : BaseContentFragment() {

    companion object {
        private const val LOGIN_REQUEST = 19
        private const val PARAM_FROM_TOOLBAR = "param_from_toolbar"

        fun newInstance(fromToolbar: Boolean) = LiveFragment().withArguments {
            putBoolean(PARAM_FROM_TOOLBAR, fromToolbar)
        }

    }

    private var _binding: FragmentLiveBinding? = null

    /**
     * requireNotNull throws if this is read before buildInsideLayout has set _binding.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Channel type that onActivityResult passes to playChannel after a successful login, then
     * clears.
     */
    private var channelType: Channels.Type? = null
    private var subscription: Disposable? = null

    override val contentResId: Int = R.layout.fragment_live

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentLiveBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * False when the fragment has no arguments.
     */
    val fromToolbar: Boolean get() = arguments?.getBoolean(PARAM_FROM_TOOLBAR) == true

    val analyticSection get() = if (fromToolbar) "en_vivo-icon" else "en_vivo"

    override val bannerTag: String? by lazyFast {
        PreferenceUtils.getInitConfig()?.getSport("rusia_2018")?.dfpAdUnit
    }

    override val hasBannerAd: Boolean = true

    /**
     * Created on first access. The child fragment manager is used, so the fragment must be
     * attached by then.
     */
    private val pagerAdapter by lazy {
        CalendarListEventsPagerAdapter(
            childFragmentManager,
            BaseActivity.isTablet(context)
        )
    }
    /**
     * Last non-empty filtered event list, kept so that an empty or failed response doesn't blank
     * the pager.
     */
    private var liveEvents: List<LiveVideoEvent> = listOf()
    /**
     * True only until the first result after the view is created, so only that first setDates call
     * notifies the slider.
     */
    private var notifySlider = true
    /**
     * Starts false so the first date selection isn't sent to analytics.
     */
    private var shouldTrackCalendar: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here because the fragment instance can outlive its view.
        notifySlider = true

        // Channel1
        binding.btnChannel1.setOnClickListener {
            playChannel(Channels.Type.DTVS1)
            FirebaseAnalyticsUtils.trackLiveChannel("canales_en_vivo", "DTVS1", fromToolbar)
        }

        // Channel2
        binding.btnChannel2.setOnClickListener {
            playChannel(Channels.Type.DTVS2)
            FirebaseAnalyticsUtils.trackLiveChannel("canales_en_vivo_2", "DTVS2", fromToolbar)
        }

        // Channel3
        binding.btnChannel3.setOnClickListener {
            playChannel(Channels.Type.DTVS3)
            FirebaseAnalyticsUtils.trackLiveChannel("canales_en_vivo_plus", "DTVS3", fromToolbar)
        }

        binding.eventsViewPager.adapter = pagerAdapter
        binding.eventsViewPager.clipChildren = false
        binding.eventsViewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // On tablets the header index is one ahead of the pager, so page 0 selects header
                // date 1.
                binding.eventsHeader.set(position + if (BaseActivity.isTablet(context)) 1 else 0)
            }
        })
        // Pull-to-refresh is disabled while the pager is being dragged
        binding.eventsViewPager.setOnTouchListener { _, event ->
            binding.swipeRefreshLayout.isEnabled = false
            if (event.action == MotionEvent.ACTION_UP) {
                binding.swipeRefreshLayout.isEnabled = true
            }
            // Returning false lets the pager still handle the touch itself.
            false
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    override fun trackConnection(): Boolean = true

    override fun onNetworkConnectivityChanged(internetConnectionIsAvailable: Boolean) {
        // A count of 0 means no events have loaded yet, so a restored connection triggers a load.
        if (internetConnectionIsAvailable && pagerAdapter.count == 0) {
            loadData()
        }
    }

    private fun loadData() {
        // Dispose any running poll first so that only one poll runs at a time.
        releaseSubscription(subscription)

        // Interval emits at once and then every N seconds, where N is 30 when no config is stored.
        // switchMap drops an unfinished request when the next tick arrives. Results are moved to
        // the main thread because handleSuccess touches views.
        subscription = Observable.interval(
            0,
            (PreferenceUtils.getInitConfig()?.generalDataUpdateInterval ?: 30).toLong(),
            TimeUnit.SECONDS
        )
            .switchMap {
                DirectvApi
                    .enVivoApiManager
                    .getTvPrograms()
                    .toObservable()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<EnVivoTvProgramsResponce>() {
                override fun onComplete() {}
                override fun onNext(result: EnVivoTvProgramsResponce) {
                    handleSuccess(result)
                }

                override fun onError(e: Throwable) {
                    // An error ends the interval stream, so polling stops until loadData runs
                    // again. Passing null keeps the events already shown.
                    handleSuccess(null)
                }
            })
    }

    private fun handleSuccess(result: EnVivoTvProgramsResponce?) {
        binding.swipeRefreshLayout.isRefreshing = false

        val countryId = PreferenceUtils.getCountryCode()

        // Test events are dropped, only live or future events are kept, and then only those
        // available for the stored country code.
        val events = (result?.data?.eventList?.map { it.event } ?: listOf())
            .filter { !it.isTestEvent() && (it.isLiveEvent() || it.isFutureEvent()) }
            .filter { it.isAvailableFor(countryId) }

        // Previously loaded events are kept when the new list is empty
        if (events.isNotEmpty()) {
            liveEvents = events
        }

        if (liveEvents.isEmpty())
            showNoContent(force = true)
        else
            showContent()

        // Events are grouped by the millisecond time of their start day. The sorted keys give one
        // page per day in date order.
        val days = liveEvents.groupBy { it.getStartDay().time }
        val listOfDays = days.keys.sorted()
        pagerAdapter.setData(days, listOfDays)

        // The listener is rebuilt on each result so that it captures the current listOfDays.
        binding.eventsHeader.onDateSelectedListener = (object :
            CalendarHeader.OnDateSelectListener {
            override fun onDateSelected(date: Date) {
                binding.eventsViewPager.currentItem =
                    if (BaseActivity.isTablet(context)) listOfDays.indexOf(date) - 1 else listOfDays.indexOf(
                        date
                    )
                // The first selection only sets the flag, and later selections are tracked.
                if (!shouldTrackCalendar) {
                    shouldTrackCalendar = true
                    return
                }
                FirebaseAnalyticsUtils.trackLiveSliderPicked(date, this@LiveFragment.activity)
            }

        })
        binding.eventsHeader.setDates(listOfDays, notifySlider)
        notifySlider = false
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    override fun onStop() {
        releaseSubscription(subscription)
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            // Passes the stored channel type and then clears it so it isn't reused.
            playChannel(channelType)
            channelType = null
        }
    }

    /**
     * The parameter shadows the field. A null or already-disposed subscription is a no-op.
     */
    private fun releaseSubscription(subscription: Disposable?) {
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    private fun playChannel(channelType: Channels.Type?) {
        DivaUtil.openPlayStore(requireContext())
    }

    private fun openLogin() {
        // The result comes back to onActivityResult under LOGIN_REQUEST.
        startActivityForResult(LoginPagesActivity.getLaunchIntent(requireContext()), LOGIN_REQUEST)
    }

    /**
     * Login opens the login screen for a result, and register hands off to
     * LoginUtils.openDirectvGo.
     */
    private val loginListener = object : LoginPopupDialog.Listener {
        override fun onLoginClicked() {
            openLogin()
        }

        override fun onRegisterClicked() {
            LoginUtils.openDirectvGo(requireContext())
        }
    }
}
