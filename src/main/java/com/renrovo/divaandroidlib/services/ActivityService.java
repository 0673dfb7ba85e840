/*
 * Declares what the player needs from its hosting Android screen: the display mode, orientation
 * and configuration, the Activity, context and fragment, and the player view containers. It
 * exposes lifecycle and UI changes as event handlers. It also offers commands to minimize,
 * maximize, switch VR mode and handle back presses.
 */
package com.renrovo.divaandroidlib.services;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.divaandroidlib.events.EventHandler;
import com.renrovo.divaandroidlib.events.EventHandlerResult;
import com.renrovo.divaandroidlib.ui.DivaFragment;
import com.renrovo.divaandroidlib.ui.PlayerWrapperFrameLayout;

import org.jetbrains.annotations.Nullable;

public interface ActivityService extends DivaService {
    /**
     * How the video is presented, as returned by getCurrentVideoDisplayMode.
     */
    enum VideoDisplayMode {
        MODE_SINGLE,
        MODE_360,
        MODE_VR,
        CHROMECAST,
        MULTICAM,
    }

    enum DisplayOrientation {
        PORTRAIT,
        LANDSCAPE,
    }

    VideoDisplayMode getCurrentVideoDisplayMode();
    DisplayOrientation getCurrentOrientation();
    Configuration getCurrentConfiguration();
    FragmentManager getChildFragmentManager();
    Activity getActivity();
    Context getApplicationContext();
    @Nullable DivaFragment getFragment();
    boolean isVisible();
    boolean isForground();

    void minimize();
    void maximize();
    boolean canShowControls();
    void triggerBackPressed();

    /**
     * The typed handlers declare each event's payload, e.g. DisplayOrientation for orientation
     * changes and View for a created view.
     */
    EventHandlerResult<DisplayOrientation> orientationChanged();
    EventHandlerResult<Configuration> configurationChanged();
    EventHandlerResult<Boolean> stop();
    EventHandlerResult<Boolean> pause();
    EventHandlerResult<Boolean> resume();
    EventHandlerResult<Boolean> start();
    EventHandlerResult<ViewGroup> playerViewChanged();
    EventHandlerResult<View> viewCreated();
    EventHandler backPressed();

    EventHandler attach();
    EventHandler create();
    EventHandler createView();

    EventHandler created();
    EventHandler detach();            // onDetach
    EventHandler destroy();
    EventHandler destroyView();       // onDestroyView()

    void handleBackPressed();

    ViewGroup getPlayerView();
    @Nullable PlayerWrapperFrameLayout getPlayerWrapper();

    void vrModeOFF();
    void vrModeON();

    /**
     * Whether the player's window is kept on (FLAG_KEEP_SCREEN_ON) while video plays.
     */
    boolean getKeepScreenOn();
    void setKeepScreenOn(boolean keepScreenOn);
}
