/*
 * A layout that wraps an ad player: it inflates the adv_player layout, exposes its ad container
 * and a loader toggle, and shows a back button that forwards clicks to the activity service. The
 * constructor subscribes to vocabulary, settings, player-size and tablet-overlay events, all keyed
 * by this view, so the loading text and the back button's visibility follow those services.
 * dispose removes those subscriptions and drops the service references. setPlayerSize only swaps
 * the back button image.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.services.ActivityService;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.UIService;
import com.renrovo.divaandroidlib.services.VocabularyService;

public class AdPlayerWrapper extends RelativeLayout {
    ImageView backButton;
    TextView loadingTextView;
    View loaderWrapper;

    @Nullable
    UIService uiService;
    @Nullable
    ActivityService activityService;
    @Nullable
    SettingsService settingsService;
    @Nullable
    VocabularyService vocabularyService;

    private PlayerSizes playerSize;

    public AdPlayerWrapper(@NonNull Context context, @NonNull ActivityService activityService, @NonNull SettingsService settingsService, @NonNull VocabularyService vocabularyService, @NonNull UIService uiService) {
        super(context);

        this.activityService = activityService;
        this.settingsService = settingsService;
        this.vocabularyService = vocabularyService;
        this.uiService = uiService;

        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.adv_player, this);

        backButton = (ImageView) findViewById(R.id.back_button);

        loadingTextView = (TextView) findViewById(R.id.ad_loader_text);
        loaderWrapper = findViewById(R.id.ad_loader_wrapper);

        final AdPlayerWrapper self = this;
        // The subscription covers vocabulary that arrives later, and the direct call covers data
        // that is already present.
        vocabularyService.dataLoaded().subscribeCompletion(this, () -> self.initText());
        initText();

        backButton.setOnClickListener(view -> {
            if (AdPlayerWrapper.this.activityService == null) {
                return;
            }
            activityService.triggerBackPressed();
        });

        backButtonRefresh();

        settingsService.settingsLoaded().subscribeCompletionImediate(this, () -> self.backButtonRefresh());
        uiService.getPlayerSizeChange().subscribeCompletionImmediate(this, modes -> self.backButtonRefresh());
        uiService.getTabletOverlayActiveChange().subscribeCompletionImmediate(this, active -> self.backButtonRefresh());
    }

    private void initText() {
        // Both the service and its data must be present; otherwise the label is left unchanged.
        if (vocabularyService == null || vocabularyService.getVocabularyData() == null) {
            return;
        }

        loadingTextView.setText(vocabularyService.getTranslation("diva_ad_loading_text"));
    }

    public void showLoader(boolean show) {
        loaderWrapper.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void backButtonRefresh() {
        // All three levels of the settings must be non-null and the flag set; any missing level
        // counts as no back button.
        Boolean adv_backbutton = settingsService.getSettingData() != null
                && settingsService.getSettingData().getAdvertisement() != null
                && settingsService.getSettingData().getAdvertisement().isBackButton();
        Boolean player_fullscreen = uiService.getPlayerSize().isFullscreen();
        Boolean tablet_overlay = uiService.getTabletOverlayActive();

        // The button shows only when ads allow it, the player is fullscreen and no tablet overlay
        // is active, e.g. a fullscreen player with the overlay open still hides it.
        if (adv_backbutton && player_fullscreen && !tablet_overlay) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * Looks the container up on each call rather than keeping a reference.
     */
    public ViewGroup getAdContainer() {
        return (ViewGroup)findViewById(R.id.ad_player_container);
    }

    public void setPlayerSize(PlayerSizes playerSize) {
        this.playerSize = playerSize;
        updateState();
    }

    private void updateState() {
        // EMBEDDED_FULLSCREEN gets the down_shadow icon, and every other size, including null,
        // gets back_shadow.
        if (playerSize == PlayerSizes.EMBEDDED_FULLSCREEN) {
            backButton.setImageDrawable(null);
            backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.down_shadow));
        } else {

            backButton.setImageDrawable(null);
            backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.back_shadow));

        }
    }

    /**
     * Each block unsubscribes everything registered under this view before nulling the service, so
     * later events from those services no longer reach the view.
     */
    public void dispose() {
        if (backButton != null) {
            backButton.setImageDrawable(null);
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (vocabularyService != null) {
            vocabularyService.dataLoaded().removeSubscriptions(this);
            vocabularyService = null;
        }

        if (settingsService != null) {
            settingsService.settingsLoaded().removeSubscriptions(this);
            settingsService = null;
        }

        if (uiService != null) {
            uiService.getPlayerSizeChange().removeSubscriptions(this);
            uiService.getTabletOverlayActiveChange().removeSubscriptions(this);
            uiService = null;
        }
    }
}
