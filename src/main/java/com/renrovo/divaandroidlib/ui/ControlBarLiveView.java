/*
 * Drives the live-stream control bar: a switch button that reads live or go live, plus a seek bar
 * hidden for is24_7 video. In initialize, each input (vocabulary, streaming type, video data,
 * player state) is applied once with its current value and then subscribed to, and dispose removes
 * those same subscriptions. lastVideoDataModel is shared state: onVideoDataModelAvailable stores
 * it and onMediaPlayerStateChanged reads it. liveText and goToLiveText are read by setState, so a
 * label change only shows after setState runs again.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.StreamingType;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.utils.Tuple;

public class ControlBarLiveView extends ControlBarBaseView {
    private TextView switchLiveStateLabel;
    private View switchLiveStateContainer;
    private View switchLiveStateIcon;

    private VocabularyService vocabularyService;
    /**
     * Fallback label texts, used until vocabulary data is loaded and initText replaces them with
     * translations.
     */
    private String liveText = "live";
    private String goToLiveText = "go live";

    /**
     * Latest model from the video data service; null until data arrives. It decides both seek bar
     * and switch visibility.
     */
    private VideoDataModel lastVideoDataModel;


    @Override
    protected void inflateLayout(Context context) {
        inflate(getContext(), R.layout.control_bar_live_view, this);
        setFullScreenToggler((ImageView) findViewById(R.id.full_screen_toggle));
        setVrIcon((ImageView)findViewById(R.id.vr_icon));
        setControlBarSeekView((ControlBarSeekView) findViewById(R.id.seekBarContainer));

        switchLiveStateLabel = (TextView) findViewById(R.id.switchLiveStateLabel);
        switchLiveStateContainer = findViewById(R.id.switchLiveState);
        switchLiveStateIcon = findViewById(R.id.switchLiveStateIcon);
    }

    public ControlBarLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ControlBarLiveView(Context context) {
        this(context, null);
    }

    public ControlBarLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initialize(@NonNull DivaEngine engineInstance) {
        super.initialize(engineInstance);

        vocabularyService = engineInstance.getVocabularyService();

        // If vocabulary data is already present this applies it now; otherwise each dataLoaded
        // completion calls initText again until one succeeds and unsubscribes.
        initText();
        vocabularyService.dataLoaded().subscribeCompletion(ControlBarLiveView.this, () -> initText());

        // The current streaming type is applied before subscribing, so the button is right before
        // the first mode change arrives.
        setState(getMediaPlayerService().getStreamingType());
        getMediaPlayerService().videoModeChanged().subscribeCompletion(ControlBarLiveView.this, type -> setState(type));

        // The current data is wrapped with a null first element so the event handler serves the
        // first call too; only second is read.
        onVideoDataModelAvailable(new Tuple.Tuple2<VideoDataModel, VideoDataModel>(null, getVideoDataService().getVideoData()));
        getVideoDataService().videoDataAvailable().subscribeCompletion(ControlBarLiveView.this, param -> onVideoDataModelAvailable(param));

        // Runs after the video data step, since the visibility rule reads lastVideoDataModel.
        onMediaPlayerStateChanged(new Tuple.Tuple2<State, State>(null, getMediaPlayerService().getState()));
        getMediaPlayerService().getStateChanged().subscribeCompletion(ControlBarLiveView.this, state -> onMediaPlayerStateChanged(state));
    }

    @Override
    protected void dispose() {
        // Removes the four subscriptions made in initialize, keyed on this view.
        vocabularyService.dataLoaded().removeSubscriptions(ControlBarLiveView.this);
        getMediaPlayerService().videoModeChanged().removeSubscriptions(ControlBarLiveView.this);
        getVideoDataService().videoDataAvailable().removeSubscriptions(ControlBarLiveView.this);
        getMediaPlayerService().getStateChanged().removeSubscriptions(ControlBarLiveView.this);

        // Detaches the go-live listener so clicks after disposal no longer reach the media player
        // service.
        switchLiveStateContainer.setOnClickListener(null);

        super.dispose();
    }


    private Drawable getGoToLiveDrawable() {
        // A new tinted triangle is built on every call, so each setState creates a fresh drawable.
        TriangleDrawable drawable = new TriangleDrawable();
        Commons.Colors.setDrawableColor(drawable, 0xFFEEE60C);

        return drawable;
    }

    private Drawable getLiveDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.live_drawable);
    }


    private void initText() {
        // Leaves the dataLoaded subscription in place so a later load retries.
        if (vocabularyService.getVocabularyData() == null)
            return;

        // Stops listening once data is present. The current state is then reapplied so the label
        // shows the translated text.
        vocabularyService.dataLoaded().removeSubscriptions(ControlBarLiveView.this);

        liveText = vocabularyService.getTranslation("diva_live");
        goToLiveText = vocabularyService.getTranslation("diva_go_live");
        // Without a media player service the translated text waits for the next setState call.
        if (getMediaPlayerService() != null)
            setState(getMediaPlayerService().getStreamingType());
    }

    private void onVideoDataModelAvailable(Tuple.Tuple2<VideoDataModel, VideoDataModel> videoDataModelTuple) {
        // Stored before the null check, so the model is kept even when the rest returns early.
        lastVideoDataModel = videoDataModelTuple.second;
        if (getMediaPlayerService() == null)
            return;

        // INVISIBLE rather than GONE keeps the seek bar's layout space. A null model counts as not
        // is24_7, so the bar stays VISIBLE.
        getControlBarSeekView().setVisibility(lastVideoDataModel != null && lastVideoDataModel.is24_7() ? View.INVISIBLE : View.VISIBLE);
        // Switch visibility depends on the model as well as the player state, so it is recomputed
        // with the current state.
        onMediaPlayerStateChanged(new Tuple.Tuple2<State, State>(null, getMediaPlayerService().getState()));
    }

    private void onMediaPlayerStateChanged(Tuple.Tuple2<State, State> tuple) {
        // Hidden only when all three hold: a model exists, it is is24_7, and the new state is
        // PAUSED. For example, a playing is24_7 stream keeps the switch VISIBLE.
        switchLiveStateContainer.setVisibility(lastVideoDataModel != null && lastVideoDataModel.is24_7() && tuple.second == State.PAUSED ? View.INVISIBLE : View.VISIBLE);
    }

    private void setState(StreamingType type) {
        // LIVE_SYNC gets the live drawable, the live text and no click listener. Every other type
        // gets the go-live triangle, its text and a listener that calls goToLive.
        switchLiveStateIcon.setBackground(type == StreamingType.LIVE_SYNC ? getLiveDrawable() : getGoToLiveDrawable());
        switchLiveStateLabel.setText(type == StreamingType.LIVE_SYNC ? liveText : goToLiveText);

        switchLiveStateContainer.setOnClickListener( type == StreamingType.LIVE_SYNC ?
                null :
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getMediaPlayerService().goToLive();
                    }
                }
        );
    }
}
