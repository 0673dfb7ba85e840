/*
 * Shows soccer matches as carousel cards or, when the list is empty, one countdown card.
 * getItemCount and getItemViewType both depend on whether data is empty, so the single stub
 * position always gets the countdown type. The countdown card owns the adapter's one
 * CountDownTimer, which is restarted on each bind and cancelled when that card is detached; on
 * expiry the optional listener is told. Clicks open match detail for a match card or a league
 * screen for the countdown card.
 */
package com.galvimex.directv.ui.home

import android.os.CountDownTimer
import android.util.Log
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.adapter.BaseTypedBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ListItemCarouselCountdownBinding
import com.galvimex.directv.databinding.ListItemCarouselMatchBinding
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.perform.soccer.SoccerMatch
import java.util.concurrent.TimeUnit

class CarouselAdapter(context: Context, val onTimerFinishListener: OnTimerFinishListener? = null) : BaseTypedBindingAdapter<SoccerMatch>() {

    /**
     * Width in pixels of a match card: 30% of the screen width on tablets and 95% on phones. For
     * example, a 1080 px phone gives 1026.
     */
    private val itemWidth: Int

    private var countDownTimer: CountDownTimer? = null

    init {
        val resources = context.resources
        //        Size 95% of screens width for phones.
        itemWidth = (resources.displayMetrics.widthPixels * if (BaseActivity.isTablet(context)) 0.3 else 0.95).toInt()

        itemClickListener = { context, holder, position ->
            when (holder.itemViewType) {
                VIEW_TYPE_MATCH -> {
                    val match = data[position]
                    val sport = DirectvApi.config.getSportByCompetitionId(match.matchInfo?.competition?.id)
                    context.startActivity(MatchDetailActivity.getLaunchIntent(context, sport?.optaSdapiSuffix, match.matchInfo?.id
                            ?: null, match.isFutureMatch, isStatsApi = false, teamsLogos = null))
                }
                VIEW_TYPE_COUNTDOWN -> {
                    // If the init config or that sport item is missing, the click does nothing.
                    val sportItem = PreferenceUtils.getInitConfig()?.getSportItemById("fifa-wc-2018")
                    if (sportItem != null) {
                        LeagueDetailActivity.launch(context, sportItem)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row so the countdown card has a position to occupy.
        return if (data.size == 0) {
            // STUB item to show countdown
            1
        } else {
            data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (data.isEmpty()) {
            VIEW_TYPE_COUNTDOWN
        } else {
            VIEW_TYPE_MATCH
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<*> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Match cards get the narrower itemWidth only when there is more than one item, so a lone
        // match or the countdown fills the parent. Both types use the same height dimension.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
                if (viewType == VIEW_TYPE_MATCH && itemCount > 1) itemWidth else ViewGroup.LayoutParams.MATCH_PARENT,
                holder.itemView.resources.getDimensionPixelSize(R.dimen.home_countdown_height))
        return holder
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_MATCH -> bindCarouselMatch(holder, position)
            VIEW_TYPE_COUNTDOWN -> bindCountdown(holder)
        }
    }

    private fun bindCarouselMatch(holder: BindableViewHolder<*>, position: Int) {
        val binding = holder.bindings as ListItemCarouselMatchBinding
        val match = data[position]
        binding.match = match
        val flipper = binding.flipper
        // Flipper child 0 is shown for live or finished matches and child 1 for upcoming ones.
        flipper.displayedChild = if (match.isLiveMatch || match.isPlayedMatch) 0 else 1
        val divider = binding.divider
        // The divider is hidden when there is only one item and after the last match.
        divider.visibility = if (itemCount <= 1 || position == data.size - 1) View.GONE else View.VISIBLE
    }

    private fun bindCountdown(holder: BindableViewHolder<*>) {
        val binding = holder.bindings as ListItemCarouselCountdownBinding
        val now = System.currentTimeMillis()
        // The target comes from the estimate timestamp in seconds. Without one, the current time
        // truncated to seconds is used, which leaves between -999 and 0 ms remaining.
        val updateTimestamp = DirectvApi.config.fifaCountdown?.estimateTimestamp?.toLong()
                ?: TimeUnit.MILLISECONDS.toSeconds(now)
        val millis = updateTimestamp * 1000 - now

        bindTime(binding, millis)

        // The old timer is cancelled before it is replaced, so only one timer keeps ticking.
        countDownTimer?.cancel()
        // It ticks once per minute, since the display shows nothing finer than minutes.
        countDownTimer = object : CountDownTimer(millis, TimeUnit.MINUTES.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                bindTime(binding, millisUntilFinished)
            }

            override fun onFinish() {
                Log.d(TAG, "CountDownTimer time is out!")
                onTimerFinishListener?.onTimerFinished()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Splits millis into whole days plus the remaining hours and minutes, each truncated. For
     * example, 90,061,000 ms (1 d 1 h 1 min 1 s) shows 1, 1, 1.
     */
    internal fun bindTime(binding: ListItemCarouselCountdownBinding, millis: Long) {
        binding.day.text = TimeUnit.MILLISECONDS.toDays(millis).toString()
        binding.hours.text = (TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1)).toString()
        binding.minutes.text = (TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)).toString()
    }

    /**
     * Only detaching the countdown card stops the timer.
     */
    override fun onViewDetachedFromWindow(holder: BindableViewHolder<*>) {
        if (holder.bindings is ListItemCarouselCountdownBinding) {
            countDownTimer?.cancel()
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_MATCH) {
            R.layout.list_item_carousel_match
        } else {
            R.layout.list_item_carousel_countdown
        }
    }

    companion object {

        /**
         * Used by setStage to join the stage name and the date.
         */
        const val STAGE_PATTERN = "%s - %s"

        private const val VIEW_TYPE_MATCH = 0
        private const val VIEW_TYPE_COUNTDOWN = 1

        internal val TAG = CarouselAdapter::class.java.simpleName
    }
}
