/*
 * Shows the current video's title in a view that is visible only when the player is fullscreen and
 * the device is in portrait. initialize takes its services from DivaEngine, subscribes to score,
 * video data, configuration and player size changes, and sets title and visibility once straight
 * away; dispose removes those subscriptions and clears the services. Every title update comes from
 * Misc.getVideoTitle fed with settings data, video data and a score item. inflateLayout must have
 * run before initialize, because every update writes to the TextView it finds.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo;

import android.content.Context;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.services.ActivityService;
import com.renrovo.divaandroidlib.services.PushEngine.PushService;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.UIService;
import com.renrovo.divaandroidlib.services.VideoDataService;
import com.renrovo.divaandroidlib.ui.PlayerSizes;
import com.renrovo.divaandroidlib.ui.UIView;
import com.renrovo.divaandroidlib.utils.Misc;

public class AdditionalInfo extends UIView {

	public AdditionalInfo(Context context) {
		this(context, null);
	}

	public AdditionalInfo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdditionalInfo(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private TextView title;
	@Override
	protected void inflateLayout(@NonNull final Context context) {
		LayoutInflater.from(context).inflate(R.layout.additional_info, this, true);

		title = findViewById(R.id.port_title);
	}


	/**
	 * dispose sets four of these to null, and each callback first checks one of those four, so an
	 * event arriving after dispose leaves the view untouched.
	 */
	private UIService uiService;
	private ActivityService activityService;
	private PushService pushService;
	private VideoDataService videoDataService;
	private SettingsService settingsService;

	@Override
	public void initialize(@NonNull final DivaEngine divaEngine) {

		uiService = divaEngine.getUiService();
		activityService = divaEngine.getActivityService();
		pushService = divaEngine.getPushService();
		videoDataService = divaEngine.getVideoDataService();
		settingsService = divaEngine.getSettingsService();

		pushService.getScoreChange().subscribeCompletion(this, (play) -> {

			if (settingsService == null) return;
			if (videoDataService == null) return;

			// On a score change the new play stands in for the score item, while video data is
			// read from the service.
			title.setText(Misc.getVideoTitle(settingsService.getSettingData(), videoDataService.getVideoData(), play));
		});

		videoDataService.videoDataAvailable().subscribeCompletion(this, (data) -> {

			if (pushService == null) return;
			// data.second carries the video data; the score item is read from the push service.
			title.setText(Misc.getVideoTitle(settingsService.getSettingData(), data.second, pushService.getScoreItem()));
		});

		// Sets the title now instead of waiting for the first event.
		title.setText(Misc.getVideoTitle(settingsService.getSettingData(), videoDataService.getVideoData(), pushService.getScoreItem()));

		activityService.configurationChanged().subscribeCompletionImmediate(this, (x) -> {

			if (uiService == null) return;
			updateVisibility(x, uiService.getPlayerSize());
		});

		uiService.getPlayerSizeChange().subscribeCompletionImmediate(this, (x) -> {

			if (activityService == null) return;
			updateVisibility(activityService.getCurrentConfiguration(), x);
		});
		// Applies visibility from the current state too, so the view is right before any change
		// event arrives.
		updateVisibility(activityService.getCurrentConfiguration(), uiService.getPlayerSize());
	}


	@Override
	protected void dispose() {
		pushService.getScoreChange().removeSubscriptions(this);
		pushService = null;

		videoDataService.videoDataAvailable().removeSubscriptions(this);
		videoDataService = null;

		activityService.configurationChanged().removeSubscriptions(this);
		activityService = null;

		uiService.getPlayerSizeChange().removeSubscriptions(this);
		uiService = null;
	}

	/**
	 * A fullscreen player in landscape, or any non-fullscreen size in portrait, gives GONE.
	 */
	private void updateVisibility(Configuration currentConfiguration, PlayerSizes playerSize) {
		boolean isPortrait = currentConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT;
		setVisibility(playerSize.isFullscreen() && isPortrait ? VISIBLE : GONE);
	}
}
