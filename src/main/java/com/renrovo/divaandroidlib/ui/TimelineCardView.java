/*
 * Shows one play-by-play event as a card: the game time (font size and top padding chosen by text
 * length), the description text, an icon and a multicam button. The icon is looked up in the
 * settings as a parameter named after the event type plus "_big" and loaded from its URL into the
 * image view. The pending request is kept in call, which applyIcon and dispose both cancel.
 * initialize must run before setItem, because setItem uses the services and the weak engine
 * reference set there. Clicking the multicam button stores the event, loads multicam data for it
 * and switches multicam mode on.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.services.ActivityService;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.web.Http;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.Unit;

import okhttp3.Call;

public class TimelineCardView extends UIView {
    ImageView eventIconImageView;
    TextView eventTimeTextView;
    TextView eventDescriptionTextView;
    ImageView multicamButton;
    ViewGroup leftWrapper;
    ActivityService activityService;
    SettingsService settingsService;
    VocabularyService vocabularyService;
    /**
     * Held through a WeakReference, which by itself does not keep the engine reachable.
     */
    WeakReference<DivaEngine> engine;
    AnalyticService analyticService;
    /**
     * The in-flight icon request, or null when none is pending.
     */
    Call call = null;

    public TimelineCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimelineCardView(Context context) {
        this(context, null);
    }

    public TimelineCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.timeline_card_view, this, true);

        eventTimeTextView = (TextView)findViewById(R.id.event_time);
        eventDescriptionTextView = (TextView)findViewById(R.id.event_description);
        eventIconImageView = (ImageView)findViewById(R.id.event_icon);
        multicamButton = (ImageView)findViewById(R.id.multicam_icon);
        leftWrapper = (ViewGroup) findViewById(R.id.left_wrapper);
    }

    @Override
    public void initialize(@NonNull final DivaEngine engine) {
        this.engine = new WeakReference<>(engine);
        activityService = engine.getActivityService();
        settingsService = engine.getSettingsService();
        vocabularyService = engine.getVocabularyService();
        analyticService = engine.getAnalyticService();
        // The touch listener handles both the pressed highlight and firing the click on release.
        multicamButton.setOnTouchListener((v, i) -> muticamButtonHilight(v, i));
    }

    @Override
    protected void dispose() {
        activityService = null;
        vocabularyService = null;
        // Stops the pending icon request before the image view is cleared and released.
        if (call != null) {
            call.cancel();
            call = null;
        }
        eventIconImageView.setImageBitmap(null);
        eventIconImageView = null;
        multicamButton.setOnTouchListener(null);
    }

    public void setItem(PlayByPlay e) {
        // Assumes the body is a PlayByPlayBodyPbpCom; any other body type throws
        // ClassCastException here.
        PlayByPlayBodyPbpCom ev = (PlayByPlayBodyPbpCom) e.body;

        String iconName;

        // Undoes what iconDisabled may have done for an earlier item: the wrapper is shown again
        // and the description's left padding goes back to 0.
        leftWrapper.setVisibility(VISIBLE);
        eventDescriptionTextView.setPadding(0,eventDescriptionTextView.getPaddingTop(), eventDescriptionTextView.getPaddingRight(), eventDescriptionTextView.getPaddingBottom());

        if (!TextUtils.isEmpty(ev.gameTime)) {
            final String et = ev.gameTime;
            final int len = et.length();
            float pt;
            float pp;
            // Example: "12:34" (length 5) uses the normal size, "45'" (length 3) the big size, and
            // "105:00" (length 6) the small size.
            if (len > 3 && len <= 5) {
                pt = getResources().getDimension(R.dimen.timeline_card_view_font_normal);
                pp = getResources().getDimension(R.dimen.timeline_card_view_time_padding_top_normal);
            }
            else if (len <= 3) {
                pt = getResources().getDimension(R.dimen.timeline_card_view_font_big);
                pp = getResources().getDimension(R.dimen.timeline_card_view_time_padding_top_big);
            }
            else {
                pt = getResources().getDimension(R.dimen.timeline_card_view_font_small);
                pp = getResources().getDimension(R.dimen.timeline_card_view_time_padding_top_small);
            }

            eventTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pt);
            eventTimeTextView.setPadding(eventTimeTextView.getTotalPaddingLeft(), (int) pp, eventTimeTextView.getPaddingRight(), eventTimeTextView.getPaddingBottom());

            eventTimeTextView.setText(ev.gameTime);
            eventTimeTextView.setVisibility(View.VISIBLE);
        }
        else {
            // The empty text matters: iconDisabled hides the left column only when the time text
            // is empty.
            eventTimeTextView.setText("");
            eventTimeTextView.setVisibility(View.GONE);
        }

        eventDescriptionTextView.setText(ev.text);
        // For example, type "goal" gives the parameter name "goal_big".
        iconName = ev.type + "_big";
        applyIcon(settingsService, iconName);

        // Each setItem replaces the listener, so a click always acts on the most recently set
        // event.
        multicamButton.setOnClickListener((v) ->  {
            engine.get().multicamService.setMulticamPbpCurrent((PlayByPlayBodyPbpCom) e.body);
            // The completion callback turns multicam mode on once loading finishes. It returns
            // Unit.INSTANCE because the callback is a Kotlin function type.
            engine.get().multicamService.load((PlayByPlayBodyPbpCom) e.body,(mla) ->
            {
                engine.get().multicamService.setMulticamMode(true);
                return Unit.INSTANCE;
            });
            // An empty type is reported to analytics as "generic".
            final String t = !ev.type.isEmpty() ? ev.type : "generic";
            analyticService.trackTimelineMulticamClick(t);
        });

    }

    private void applyIcon(SettingsService settingsService, final String iconName) {
        // Cancelling first leaves only the newest icon request pending.
        if (call != null) {
            call.cancel();
            call = null;
        }

        eventIconImageView.setImageBitmap(null);
        // Without settings data the method returns after clearing the image view.
        if (settingsService == null || settingsService.getSettingData() == null)
            return;
        settingsService.settingsLoaded().removeSubscriptions(TimelineCardView.this);
        try {
            SettingsParameterModel spm = settingsService.getSettingData().getSettingsCustomPbPModel().getParam(iconName);
            // A missing parameter is treated like a failed load: the icon area may collapse
            // through iconDisabled.
            if (spm == null) {
                Logger.debug("missing icon for " + iconName);
                iconDisabled();
                return;
            }
            String u = spm.getResolvedValue();
            call = Http.initImageViewFromUrl(eventIconImageView,u);
        }
        catch (Exception ex) {
            // Any exception during lookup or request setup falls back the same way as a missing
            // icon.
            iconDisabled();
        }
    }

    public void multicamButtonSetVisible(boolean vis) {
        if (multicamButton == null) return;
        multicamButton.setVisibility(vis?VISIBLE:GONE);
    }

    /**
     * Time of the most recent ACTION_UP in milliseconds. The initial 0 lets the first release
     * through.
     */
    Long multicamLastClick = 0l;
    public boolean muticamButtonHilight(View v, MotionEvent m) {
        switch(m.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final ImageView wClicked = (ImageView)v;

                // The colour filter marks the button as pressed until release or cancel clears it.
                wClicked.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                wClicked.invalidate();

                return true;

            case MotionEvent.ACTION_UP:
                // Clicks closer than 2 seconds apart are ignored
                Long itemClickNow = new Date().getTime();
                // The time is updated even when a release is ignored. Example: releases at 10000,
                // 11500 and 13000 ms have gaps of 1500 ms each, so only the first triggers a
                // click.
                Boolean isSlow = itemClickNow - multicamLastClick > 2000;
                if (isSlow) v.callOnClick();
                multicamLastClick = itemClickNow;

            // ACTION_UP has no return and falls through to here, so release and cancel both clear
            // the filter.
            case MotionEvent.ACTION_CANCEL:
                ImageView wClicked2 = (ImageView)v;
                wClicked2.getDrawable().clearColorFilter();

                wClicked2.invalidate();
                return true;

            default:
                break;
        }
        // Every action returns true, so the button consumes all its touch events.
        return true;
    }

    private void iconDisabled() {
        // The left column is hidden only when no game time is shown. The description's left
        // padding is then set equal to its right padding.
        if ("".equals(eventTimeTextView.getText().toString())) {
            leftWrapper.setVisibility(GONE);
            eventDescriptionTextView.setPadding(eventDescriptionTextView.getPaddingRight(), eventDescriptionTextView.getPaddingTop(), eventDescriptionTextView.getPaddingRight(), eventDescriptionTextView.getPaddingBottom());
        }
    }

 }
