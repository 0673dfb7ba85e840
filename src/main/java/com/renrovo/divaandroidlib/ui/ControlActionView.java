/*
 * Shows two seek buttons that jump the player back or forward by the number of seconds in the
 * settings' seek-back interval. inflateLayout creates the buttons hidden, and initialize takes the
 * services from the engine and subscribes to vocabulary and video-data events. Each of those
 * events recalculates the seek time and shows the buttons unless the video is flagged 24/7. A tap
 * reads the seconds back from the button label, clamps the target to the chapter range when
 * chapters exist, seeks the player and reports the target through the seeking handler. dispose
 * undoes the subscriptions and click listeners.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.components.FontTextView;
import com.renrovo.divaandroidlib.events.EventHandlerResult;
import com.renrovo.divaandroidlib.models.ChapterModel;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.services.ChaptersService;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.VideoDataService;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;
import com.renrovo.divaandroidlib.utils.TimeSpan;
import com.renrovo.divaandroidlib.utils.Tuple;

public class ControlActionView extends UIView {

    /**
     * Seconds used when settings exist but carry no behaviour section.
     */
    private static final int SEEK_TIME_DEFAULT = 10;

    private VideoDataService videoDataService;
    private SettingsService settingsService;
    private VocabularyService vocabularyService;
    private MediaPlayerService mediaPlayerService;
    private ChaptersService chaptersService;

    private FontTextView seekPrevText;
    private FontTextView seekNextText;

    private ViewGroup seekPrevContainer;
    private ViewGroup seekNextContainer;

    /**
     * Completed with the target time of each seek triggered by a tap.
     */
    EventHandlerResult<Long> seeking;

    public ControlActionView(Context context) {
        this(context, null);
    }

    public ControlActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout(Context context) {
        inflate(getContext(), R.layout.control_action_view, this);
        seekPrevText = (FontTextView) findViewById(R.id.seek_prev_text);
        seekNextText = (FontTextView) findViewById(R.id.seek_next_text);
        seekPrevContainer = (ViewGroup) findViewById(R.id.seek_prev_container);
        seekNextContainer = (ViewGroup) findViewById(R.id.seek_next_container);

        // Both buttons stay hidden until setSeekTime receives a non-zero time.
        seekPrevContainer.setVisibility(GONE);
        seekNextContainer.setVisibility(GONE);
    }

    @Override
    public void initialize(@NonNull DivaEngine engine) {
        // Created here rather than in the constructor, so initialize must run before any tap and
        // before dispose.
        seeking = new EventHandlerResult<>();
        settingsService = engine.getSettingsService();
        vocabularyService = engine.getVocabularyService();
        mediaPlayerService = engine.getMediaPlayerService();
        videoDataService = engine.getVideoDataService();
        chaptersService = engine.getChaptersService();

        final ControlActionView self = this;
        vocabularyService.dataLoaded().subscribeCompletionImediate(this, () -> self.updateSeekLogic());
        videoDataService.videoDataAvailable().subscribeCompletionImmediate(this, data -> self.onVideoDataPolling(data));

        seekPrevContainer.setOnClickListener(view -> self.onSeekPrevTouched(view));
        seekNextContainer.setOnClickListener(view -> self.onSeekNextTouched(view));
    }

    @Override
    protected void dispose() {
        // Subscriptions are removed before the services are nulled, because removal goes through
        // those service references.
        videoDataService.videoDataAvailable().removeSubscriptions(this);
        vocabularyService.dataLoaded().removeSubscriptions(this);

        seekPrevContainer.setOnClickListener(null);
        seekNextContainer.setOnClickListener(null);

        mediaPlayerService = null;
        settingsService = null;
        vocabularyService = null;
        videoDataService = null;
        chaptersService = null;

        seeking.dispose();
    }

    private void onVideoDataPolling(Tuple.Tuple2<VideoDataModel, VideoDataModel> data) {
        // A 24/7 flag on the tuple's second model hides both buttons; otherwise the seek time is
        // recomputed, which may show them again.
        if (data.second.is24_7()) {
            seekPrevContainer.setVisibility(GONE);
            seekNextContainer.setVisibility(GONE);
        } else {
            updateSeekLogic();
        }
    }

    private void updateSeekLogic() {
        // Missing settings pass zero, which leaves the buttons and labels unchanged; missing
        // behaviour falls back to ten seconds; an empty interval also passes zero.
        if (settingsService.getSettingData() == null) {
            setSeekTime(0);
            return;
        }
        if (settingsService.getSettingData().getBehaviour() == null) {
            setSeekTime(SEEK_TIME_DEFAULT);
            return;
        }
        TimeSpan x = settingsService.getSettingData().getBehaviour().getSeekBackInterval();
        if (!x.isEmpty()) {
            setSeekTime(x.toSeconds());
        } else {
            setSeekTime(0);
        }
    }

    private void setSeekTime(int seconds) {
        // Zero means no change, so buttons that are already visible stay visible.
        if (seconds == 0) {
            return;
        }

        VideoDataModel videoDataModel = videoDataService.getVideoData();
        // Buttons are shown when there is no video data yet or the video is not 24/7, but the
        // labels are written in either case.
        if (videoDataModel == null || !videoDataModel.is24_7()) {
            seekNextContainer.setVisibility(VISIBLE);
            seekPrevContainer.setVisibility(VISIBLE);
        }

        seekNextText.setText(String.valueOf(seconds));
        seekPrevText.setText(String.valueOf(seconds));
    }

    private void onSeekPrevTouched(View v) {
        Long now = mediaPlayerService.getCurrentTime();
        // The label holds whole seconds and the player works in milliseconds, e.g. at 30000 with
        // label 10 the target is 20000. With chapters, a target before the first chapter's
        // relative start is raised to that start.
        Long prev = now - (Long.parseLong(seekPrevText.getText().toString()) * 1000);

        if (chaptersService.getHasChapters()) {
            ChapterModel firstChapter = chaptersService.getChapters().get(0);
            Long beginning = firstChapter.getRelativeTimeCodeIn();
            if (prev < beginning) {
                prev = beginning;
            }
        }

        mediaPlayerService.seekTo(prev);
        seeking.complete(prev);
    }

    private void onSeekNextTouched(View v) {
        Long now = mediaPlayerService.getCurrentTime();
        Long next = now + (Long.parseLong(seekNextText.getText().toString()) * 1000);

        if (chaptersService.getHasChapters()) {
            ChapterModel lastChapter = chaptersService.getChapters().get(chaptersService.getChapters().size() - 1);
            // The end is the last chapter's start plus its duration, e.g. start 60000 and duration
            // 30000 give 90000, so from 85000 with label 10 the target of 95000 is lowered to
            // 90000.
            Long end = lastChapter.getRelativeTimeCodeIn() + lastChapter.getDuration();
            if (next > end) {
                next = end;
            }
        }

        mediaPlayerService.seekTo(next);
        seeking.complete(next);
    }
}
