/*
 * Shows a horizontally scrolling strip of play-by-play cards that slides in over a handle view and
 * back out, by applying alternate ConstraintSets under an AutoTransition. The base constructor
 * inflates the views, initialize wires the engine services, subscriptions and adapter, and dispose
 * undoes them, so initialize must run before any open, close or bind. updateData supplies the
 * list, and opening scrolls to the card whose timecode is nearest the player's current absolute
 * time, found by binary search. The open flag lives in uiService, registered listeners hear when
 * the strip goes on or off screen, and open and close are reported to analytics with the seconds
 * open.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.models.settings.SettingsCustomPbPModel;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.MulticamService;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayPbpComUtils;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.UIService;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;
import com.renrovo.divaandroidlib.utils.GestureDetectorListener;
import com.renrovo.divaandroidlib.utils.Tuple;

import java.util.Date;
import java.util.List;

public class TimelineConstraintLayout extends UIView {

    private OnTimelineOnScreenListener onTimelineOnScreen;
    private OnAnimationStartedListener onAnimationStartedListener;

    private GestureDetectorCompat gestureDetectorCompat;

    private View gradient;
    private RecyclerView timelineRecyclerView;
    private View timelineHandle;
    private ProgressBar loader;

    @Nullable
    private List<PlayByPlay> playByPlays;
    private TextView emptyListTextView;

    private MediaPlayerService mediaPlayerService;
    private MulticamService multicamService;
    private DivaEngine divaEngine;
    private UIService uiService;
    private VocabularyService vocabularyService;
    private SettingsService settingsService;
    private MyAdapter mAdapter;
    private AnalyticService analyticService;

    /**
     * Set on every listAnimateUp; getSecondsOpenFor measures elapsed time from this value.
     */
    private long openAtMillisec;

    public TimelineConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public TimelineConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout(Context context) {
        // Runs from the UIView constructor; inflating into this makes the findViewById calls below
        // find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.timeline_view, this);

        loader = findViewById(R.id.loader);
        timelineHandle = findViewById(R.id.timeline_handle);
        gradient = findViewById(R.id.timeline_gradient);
        timelineRecyclerView = findViewById(R.id.timeline_list);
        emptyListTextView = findViewById(R.id.empty_list_text);

        // Horizontal and not reversed, so index 0 is the leftmost card; the decoration draws the
        // custom divider drawable between cards.
        final LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), lm.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.timeline_divider));
        timelineRecyclerView.addItemDecoration(dividerItemDecoration);
        timelineRecyclerView.setLayoutManager(lm);
    }

    @Override
    public void initialize(@NonNull DivaEngine divaEngine){
        this.divaEngine = divaEngine;
        settingsService = divaEngine.getSettingsService();
        vocabularyService = divaEngine.getVocabularyService();
        mediaPlayerService = divaEngine.getMediaPlayerService();
        analyticService = divaEngine.getAnalyticService();
        multicamService = divaEngine.getMulticamService();
        uiService = divaEngine.getUiService();

        // Returning false leaves the RecyclerView to perform its normal fling; the listener only
        // records the swipe.
        timelineRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                analyticService.trackTimelineSwipeNavigation();
                return false;
            }
        });

        // Subscriptions are keyed by this, which is what dispose passes to removeSubscriptions.
        mediaPlayerService.getStateChanged().subscribeCompletion(this, this::onMediaPlayerStateChanged);
        vocabularyService.dataLoaded().subscribeCompletion(this,this::initText);
        // Called at once in case the vocabulary is already loaded; otherwise the subscription
        // above calls initText later.
        initText();

        gestureDetectorCompat = new GestureDetectorCompat(getContext(), new GestureDetectorListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap on the handle closes the strip, but only while it is open.
                if (uiService.getTimelineIsOpen())
                    listAnimateDown();
                return false;
            }
        });

        timelineHandle.setOnTouchListener((v, event) -> {
            if (gestureDetectorCompat != null) { gestureDetectorCompat.onTouchEvent(event); }

            // Returning the open flag makes the handle consume touches while the strip is open and
            // lets them pass through while it is closed.
            return uiService.getTimelineIsOpen();
        });

        // Created last because binding reads divaEngine, multicamService and settingsService,
        // which are assigned above.
        mAdapter = new MyAdapter();
        timelineRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void dispose() {
        // Detaching the adapter first stops further binds before the services they use are nulled
        // below.
        timelineRecyclerView.setAdapter(null);
        mAdapter = null;

        timelineHandle.setOnTouchListener(null);
        timelineRecyclerView.setOnFlingListener(null);

        gestureDetectorCompat = null;


        mediaPlayerService.getStateChanged().removeSubscriptions(this);
        vocabularyService.dataLoaded().removeSubscriptions(this);

        multicamService = null;
        uiService = null;
        divaEngine = null;
        mediaPlayerService = null;
        analyticService = null;
        settingsService = null;
    }

    public RecyclerView getTimelineRecyclerView() {
        return timelineRecyclerView;
    }


    /**
     * Stores the reference as given and rebinds all rows; getClosestEventPosition's binary search
     * relies on this list being sorted by ascending timecode. Before initialize the adapter is
     * null, so the list is only stored and appears once the adapter is attached.
     */
    public void updateData(@NonNull List<PlayByPlay> playByPlays) {
        this.playByPlays = playByPlays;

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // region events

    public void setOnTimelineOnScreen(OnTimelineOnScreenListener onTimelineOnScreen) {
        this.onTimelineOnScreen = onTimelineOnScreen;
    }

    public void setOnAnimationStartedListener(OnAnimationStartedListener onAnimationStartedListener) {
        this.onAnimationStartedListener = onAnimationStartedListener;
    }

    // endregion

    // region public

    public void listAnimateUp() {
        // Scrolling happens before the delayed transition so the nearest event is already in view
        // when the strip slides up.
        openAtMillisec = System.currentTimeMillis();
        if (getClosestEventPosition() != -1) {
            timelineRecyclerView.scrollToPosition(getClosestEventPosition());
        }

        postDelayed(() -> {
            // The view may have been disposed during the 10 ms delay, which nulls these services.
            if (uiService == null || analyticService == null) {
                return;
            }

            Transition transition = getTransition(true);
            // Excluding the list's children keeps individual cards from animating; only the
            // wrapper moves.
            transition.excludeChildren(timelineRecyclerView, true);

            TransitionManager.beginDelayedTransition(TimelineConstraintLayout.this, transition);

            gradient.setVisibility(View.VISIBLE);
            // Opening sets the flag at the start of the animation, whereas closing clears it only
            // in onTransitionEnd.
            uiService.setTimelineIsOpen(true);

            if (onTimelineOnScreen != null)
                onTimelineOnScreen.onTimelineOnScreen(uiService.getTimelineIsOpen());

            analyticService.trackTimelineOpen();

            final ConstraintSet cs = getListVisibleConstraints();
            cs.applyTo(TimelineConstraintLayout.this);
        }, 10);
    }

    public void listAnimateDown() {
        // Tracked first, from the openAtMillisec recorded by the last open.
        trackClose();

        Transition transition = getTransition(false);
        transition.excludeChildren(timelineRecyclerView, true);

        TransitionManager.beginDelayedTransition(TimelineConstraintLayout.this, transition);

        ConstraintSet cs = getListHiddenConstraints();
        cs.applyTo(this);

        // The open flag stays true until the transition ends; only the modal-dismiss flag is set
        // here.
        gradient.setVisibility(View.GONE);
        uiService.setModalDismiss(true);
    }

    // endregion

    // region private

    private void initText() {
        // Vocabulary not loaded yet: keep the subscription and wait for the next dataLoaded event.
        if (vocabularyService.getVocabularyData() == null)
            return;

        // Unsubscribes itself so the text is set only once.
        vocabularyService.dataLoaded().removeSubscriptions(this);
        emptyListTextView.setText(vocabularyService.getTranslation("diva_noplaybyplay"));
    }

    // endregion

    // region animations

    private Transition getTransition(final boolean timelineVisibilityAtEnd) {

        AutoTransition t = new AutoTransition();
        // Fade and move steps of the AutoTransition run at the same time instead of in sequence.
        t.setOrdering(TransitionSet.ORDERING_TOGETHER);

        t.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Fires for both directions, passing the strip's visibility at the end of the
                // animation.
                if  (onAnimationStartedListener != null) {
                    onAnimationStartedListener.onAnimationStarted(timelineVisibilityAtEnd);
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Guards against the view being disposed before the transition finishes.
                if (uiService == null) {
                    return;
                }

                // Only a closing transition changes the flag here, since listAnimateUp sets it to
                // true before animating.
                if (!timelineVisibilityAtEnd) {
                    uiService.setTimelineIsOpen(false);
                    if (onTimelineOnScreen != null) { onTimelineOnScreen.onTimelineOnScreen(uiService.getTimelineIsOpen()); }
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {}

            @Override
            public void onTransitionPause(Transition transition) {}

            @Override
            public void onTransitionResume(Transition transition) {}
        });

        return t;
    }

    // endregion

    public int getSecondsOpenFor() {
        // Rounds to the nearest second: 2 499 ms gives 2.499 and returns 2, 2 500 ms returns 3.
        long diff = System.currentTimeMillis() - openAtMillisec;
        double ceil = (double)diff / 1000.0D;
        return (int) Math.round(ceil);
    }

    /**
     * Visible state: the fixed-height wrapper's bottom aligns with the bottom of the full-size
     * handle, so it sits at the bottom of the parent.
     */
    private ConstraintSet getListVisibleConstraints() {
        ConstraintSet cs = getBaseConstraints();
        cs.connect(R.id.timeline_wrapper, ConstraintSet.BOTTOM, R.id.timeline_handle, ConstraintSet.BOTTOM);
        cs.clear(R.id.timeline_wrapper, ConstraintSet.TOP);
        return cs;
    }

    /**
     * Hidden state: the wrapper's top hangs from the handle's bottom, placing it just below the
     * parent's bottom edge.
     */
    private ConstraintSet getListHiddenConstraints() {
        ConstraintSet cs = getBaseConstraints();
        cs.connect(R.id.timeline_wrapper, ConstraintSet.TOP, R.id.timeline_handle, ConstraintSet.BOTTOM);
        cs.clear(R.id.timeline_wrapper, ConstraintSet.BOTTOM);
        return cs;
    }

    /**
     * Starts from the layout's current constraints and overrides only the handle and the wrapper,
     * leaving other children as they are.
     */
    private ConstraintSet getBaseConstraints() {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(TimelineConstraintLayout.this);

        // A size of 0 is match-constraint, so with all four sides tied to the parent the handle
        // fills the whole layout.
        cs.constrainWidth(R.id.timeline_handle, 0);
        cs.constrainHeight(R.id.timeline_handle, 0);
        cs.connect(R.id.timeline_handle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        cs.connect(R.id.timeline_handle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        cs.connect(R.id.timeline_handle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        cs.connect(R.id.timeline_handle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        // The wrapper stretches across the width with a height from the dimension resource; its
        // vertical anchor is added by the caller.
        cs.constrainWidth(R.id.timeline_wrapper, 0);
        cs.constrainHeight(R.id.timeline_wrapper, (int)getResources().getDimension(R.dimen.timeline_height));
        cs.connect(R.id.timeline_wrapper, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        cs.connect(R.id.timeline_wrapper, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        return cs;
    }

    /**
     * Returns -1 when there is no list or no current time. Example with timecodes 10, 20, 30 s and
     * current time 24 s: the search returns -3, pos becomes 2, |24-20|=4 is less than |24-30|=6,
     * so 1 is returned. At 5 s it returns 0, and at 35 s pos equals the size, so it returns 2. An
     * empty list also yields 0.
     */
    private int getClosestEventPosition() {
        final Date dat = mediaPlayerService.currentTimeAbsolute();
        if (playByPlays == null || dat == null) {
            return -1;
        }

        int pos = dateBinarySearch(playByPlays, dat);
        if (pos >= 0) {
            return pos;
        }

        pos = -(pos + 1);
        if (pos == 0) {
            return 0;
        }
        if (pos == playByPlays.size()) {
            return pos - 1;
        }

        // The strict comparison means that when both neighbours are equally distant the later
        // event wins.
        if (Math.abs(dat.getTime() - playByPlays.get(pos - 1).timecode.getTime()) < Math.abs(dat.getTime() - playByPlays.get(pos).timecode.getTime())) {
            return pos - 1;
        }

        return pos;
    }

    /**
     * Binary search over timecodes sorted ascending; returns the index of an exact match or
     * -(insertion point + 1). The unsigned shift keeps (low + high) from going negative on
     * overflow.
     */
    private int dateBinarySearch(List<PlayByPlay> a, Date value) {
        int mid;
        int low = 0;
        int high = a.size() - 1;

        while (low <= high) {
            mid = (low + high) >>> 1;

            int i = a.get(mid).timecode.compareTo(value);
            if (i < 0)
                low = mid + 1;
            else if (i > 0)
                high = mid - 1;
            else
                return mid;
        }
        return -(low + 1);
    }

    public void trackClose() {
        int secondsOpenFor = getSecondsOpenFor();
        analyticService.trackTimelineClose(secondsOpenFor);
    }

    /**
     * Does nothing if the strip is already closed. Otherwise it clears the flag and hides the
     * strip at once, with no transition, no listener callbacks and no modal-dismiss flag.
     */
    public void closeWithOutAnimation() {
        if (!uiService.getTimelineIsOpen())
            return;

        uiService.setTimelineIsOpen(false);

        ConstraintSet cs = getListHiddenConstraints();
        cs.applyTo(this);

        gradient.setVisibility(View.GONE);
        trackClose();
    }

    // region callbacks

    private void onMediaPlayerStateChanged(Tuple.Tuple2<State, State> newAndOldState) {
        // Shows the loader when the tuple's second element is BUFFERING and hides it for every
        // other state.
        switch (newAndOldState.second) {
            case BUFFERING:
                loader.setVisibility(View.VISIBLE);
                break;
            default:
                loader.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public boolean onScreen() {
        // Returns false after dispose, which nulls uiService.
        if (uiService == null) return false;
        return uiService.getTimelineIsOpen();
    }

    // endregion

    private class MyAdapter extends RecyclerView.Adapter<ViewHolder>  {

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of the inflated element layout must be a TimelineCardView, or this cast
            // throws; each card receives the engine before use.
            TimelineCardView view = (TimelineCardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_element, parent, false);
            view.initialize(divaEngine);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PlayByPlay model = playByPlays.get(position);
            PlayByPlay item = playByPlays.get(position);

            holder.timelineCardView.setItem(item);
            // Replaced on each bind, so a recycled card seeks to its current item.
            holder.timelineCardView.setOnClickListener(view -> {
                // The cast requires the item's body to be a PlayByPlayBodyPbpCom. The click seeks
                // to the event's timecode plus the body's offset, then reports the event type only
                // if settings define a custom icon for that type, and "generic" otherwise.
                PlayByPlayBodyPbpCom body = (PlayByPlayBodyPbpCom) model.body;

                Date date = model.timecode;
                mediaPlayerService.seekToDate(date, body.seekOffset);

                SettingsCustomPbPModel settingsCustomPbPModel = settingsService.getSettingData().getSettingsCustomPbPModel();
                boolean hasCustomPbPIcon = false;
                if (settingsCustomPbPModel != null) {
                    final String iconName = Commons.Strings.getTimelineIconName(body.type);
                    Object filename = settingsCustomPbPModel.getParam(iconName);
                    hasCustomPbPIcon = filename != null;
                }
                String trackedEventName = hasCustomPbPIcon ? body.type : "generic";
                analyticService.trackTimelineClick(trackedEventName);
            });

            // The multicam button shows only when multicam is enabled and the item qualifies under
            // the configured video platform priority.
            holder.timelineCardView.multicamButtonSetVisible(multicamService.isEnabled() && PlayByPlayPbpComUtils.Companion.isMulticam(item, settingsService.getSettingData().getVideo().getVideoPlatformsPriority()));
        }

        @Override
        public int getItemCount() {
            int listCount = playByPlays == null ? 0 : playByPlays.size();
            // Each count query also toggles the empty-list message, so it tracks the list without
            // a separate update.
            emptyListTextView.setVisibility(listCount == 0 ? View.VISIBLE : View.GONE);

            return listCount;
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TimelineCardView timelineCardView;
        public ViewHolder(TimelineCardView v) {
            super(v);

            timelineCardView = v;
        }
    }

    /**
     * Package-private callbacks; the boolean is the open state read from uiService after it
     * changes.
     */
    interface OnTimelineOnScreenListener {
        void onTimelineOnScreen(boolean onScreen);
    }

    interface OnAnimationStartedListener {
        void onAnimationStarted(boolean open);
    }
}
