/*
 * Relays a DivaFragment's lifecycle and UI events through handlers it owns, so other code
 * subscribes to one service instead of to the fragment. The constructor subscribes to each
 * fragment event and completes the matching local handler. Configuration changes also derive an
 * orientation and fire a separate event only when it differs from the last one seen. Player
 * actions (minimize, maximize, VR mode, keep-screen-on) are forwarded to the fragment or its
 * activity. dispose tears down both sides and clears the fragment, so null-checked calls return
 * defaults afterwards.
 */
package com.renrovo.divaandroidlib.services.providers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renrovo.divaandroidlib.events.EventHandler;
import com.renrovo.divaandroidlib.events.EventHandlerResult;
import com.renrovo.divaandroidlib.ui.DivaFragment;
import com.renrovo.divaandroidlib.ui.PlayerWrapperFrameLayout;

import org.jetbrains.annotations.Nullable;

public class ActivityProvider implements com.renrovo.divaandroidlib.services.ActivityService, ActivityService {

    private EventHandler onAttach = new EventHandler();
    private EventHandler onCreate = new EventHandler();
    private EventHandler onCreateView = new EventHandler();
    private EventHandlerResult<View> onViewCreated = new EventHandlerResult<>();
    private EventHandler onActivityCreated = new EventHandler();
    private EventHandlerResult<Boolean> onStart = new EventHandlerResult<>();
    private EventHandlerResult<Boolean> onPause = new EventHandlerResult<>();
    private EventHandlerResult<Boolean> onResume = new EventHandlerResult<>();
    private EventHandlerResult<Boolean> onStop = new EventHandlerResult<>();
    private EventHandler onDestroyView = new EventHandler();
    private EventHandler onDestroy = new EventHandler();
    private EventHandler onDetach = new EventHandler();
    private EventHandler onBackPress = new EventHandler();
    private EventHandlerResult<Configuration> onConfigurationChanged = new EventHandlerResult<>();
    /**
     * Completed only when the derived orientation differs from currentOrientation, unlike
     * onConfigurationChanged, which fires on every configuration change.
     */
    private EventHandlerResult<DisplayOrientation> onOrientationChanged = new EventHandlerResult<>();
    private EventHandlerResult<ViewGroup> onPlayerViewChanged = new EventHandlerResult<>();

    private Context context;
    private DivaFragment divaFragment;
    @Nullable
    private ViewGroup playerView;
    /**
     * Last orientation reported; compared against on each configuration change to decide whether
     * onOrientationChanged fires.
     */
    private DisplayOrientation currentOrientation;

    public ActivityProvider(Context context, DivaFragment divaFragment) {
        this.context = context;
        this.divaFragment = divaFragment;

        // Seeded from the supplied context, because getCurrentConfiguration() returns null until
        // the fragment has an activity, and that would always yield PORTRAIT.
        currentOrientation = getCurrentOrientation(context.getResources().getConfiguration());

        this.divaFragment.getOnAttached().subscribeCompletion(this, onAttach::complete);
        this.divaFragment.getOnCreate().subscribeCompletion(this, onCreate::complete);
        this.divaFragment.getOnStart().subscribeCompletion(this, b -> onStart.complete(b));
        this.divaFragment.getOnResume().subscribeCompletion(this, onResume::complete);
        this.divaFragment.getOnCreateView().subscribeCompletion(this, () -> onCreateView.complete());
        this.divaFragment.getOnViewCreated().subscribeCompletion(this, view -> onViewCreated.complete(view));
        this.divaFragment.getOnActivityCreated().subscribeCompletion(this, onActivityCreated::complete);
        this.divaFragment.getOnPause().subscribeCompletion(this, onPause::complete);
        this.divaFragment.getOnStop().subscribeCompletion(this, b -> onStop.complete(b));
        this.divaFragment.getOnDetach().subscribeCompletion(this, onDetach::complete);
        this.divaFragment.getOnDestroy().subscribeCompletion(this, onDestroy::complete);
        this.divaFragment.getOnDestroyView().subscribeCompletionImediate(this, onDestroyView::complete);
        // Back presses reported by the fragment go through handleBackPressed, which completes
        // onBackPress for subscribers.
        this.divaFragment.getOnBackPress().subscribeCompletion(this, this::handleBackPressed);
        this.divaFragment.getOnPlayerViewChanged().subscribeCompletion(this, viewGroup -> handlePlayerViewChanged(viewGroup));
        // Example: portrait to landscape fires onConfigurationChanged, then
        // getCurrentOrientation() reads the activity's configuration as LANDSCAPE. That differs
        // from the cached PORTRAIT, so the cache updates and onOrientationChanged fires. A later
        // change that keeps landscape, such as a locale switch, fires only onConfigurationChanged.
        this.divaFragment.getOnConfigurationChanged().subscribeCompletion(this, configuration -> {
            onConfigurationChanged.complete(configuration);
            // Orientation comes from the activity's current configuration, not from the
            // configuration passed to this callback.
            DisplayOrientation orientation = getCurrentOrientation();
            if(orientation!=currentOrientation) {
                currentOrientation = orientation;
                onOrientationChanged.complete(currentOrientation);
            }
        });
    }

    /**
     * Ignored once disposed. Otherwise stores the view so getPlayerView() returns the latest one,
     * then notifies subscribers.
     */
    private void handlePlayerViewChanged(ViewGroup _playerView) {
        if(divaFragment ==null) return;
        playerView = _playerView;
        onPlayerViewChanged.complete(playerView);
    }


    @Override
    public void handleBackPressed() {
        onBackPress.complete();
    }

    /**
     * The fragment gets the first chance to consume the back press; subscribers are notified only
     * when handleBack() returns false.
     */
    @Override
    public void triggerBackPressed() {
        if(!this.divaFragment.handleBack())
            onBackPress.complete();
    }

    @Override
    public void minimize() {
        if(divaFragment == null)
            return;
        this.divaFragment.minimize();
    }

    @Override
    public void maximize() {
        if(divaFragment == null)
            return;
        this.divaFragment.maximize();
    }

    @Override
    public void vrModeON() {
        if(divaFragment == null)
            return;
        this.divaFragment.vrModeON();
    }

    @Override
    public void vrModeOFF() {
        if(divaFragment == null)
            return;
        this.divaFragment.vrModeOFF();
    }



    /**
     * False when there is no player wrapper, for example after dispose.
     */
    public boolean canShowControls() {
        PlayerWrapperFrameLayout w = getPlayerWrapper();
        return w != null && w.canShowControls();
    }

    /**
     * Falls back to MODE_SINGLE when no fragment is set.
     */
    @Override
    public VideoDisplayMode getCurrentVideoDisplayMode() {
        if(divaFragment == null)
            return  VideoDisplayMode.MODE_SINGLE;
        return divaFragment.getCurrentDisplayMode();
    }

    @Override
    public PlayerWrapperFrameLayout getPlayerWrapper() {
        if(divaFragment == null)
            return null;
        return divaFragment.getPlayerWrapper();
    }

    @Override
    public EventHandler attach() {
        return onAttach;
    }

    @Override
    public EventHandler create() {
        return onCreate;
    }

    @Override
    public EventHandler createView() {
        return onCreateView;
    }

    @Override
    public EventHandlerResult<View> viewCreated() {
        return onViewCreated;
    }

    @Override
    public EventHandler created() {
        return onActivityCreated;
    }

    @Override
    public EventHandlerResult<Boolean> start() {
        return onStart;
    }

    @Override
    public EventHandlerResult<Boolean> pause() {
        return onPause;
    }

    @Override
    public EventHandlerResult<Boolean> resume() {
        return onResume;
    }

    @Override
    public EventHandlerResult<Boolean> stop() {
        return onStop;
    }

    @Override
    public EventHandler destroy() {
        return onDestroy;
    }

    @Override
    public EventHandler destroyView() {
        return onDestroyView;
    }

    @Override
    public EventHandler detach() {
        return onDetach;
    }

    @Override
    public EventHandler backPressed() {
        return onBackPress;
    }

    @Override
    public EventHandlerResult<Configuration> configurationChanged() {
        return onConfigurationChanged;
    }

    @Override
    public EventHandlerResult<DisplayOrientation> orientationChanged() {
        return onOrientationChanged;
    }

    @Override
    public EventHandlerResult<ViewGroup> playerViewChanged() { return onPlayerViewChanged; }

    /**
     * Returns the context given to the constructor, which need not be the application context;
     * null after dispose.
     */
    public Context getApplicationContext(){
        return context;
    }

    @Override
    public FragmentActivity getActivity(){
        if(this.divaFragment==null)
            return null;
        return this.divaFragment.getActivity();
    }

    /**
     * Tests the FLAG_KEEP_SCREEN_ON bit in the window's attribute flags. False when there is no
     * activity.
     */
    @Override
    public boolean getKeepScreenOn() {
        Activity activity = getActivity();
        if (activity == null)
            return false;
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the activity window; does nothing when there is no
     * activity.
     */
    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        Activity activity = getActivity();
        if (activity == null)
            return;
        if (keepScreenOn)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public @Nullable DivaFragment getFragment(){
        return divaFragment;
    }

    /**
     * False when no fragment is set; otherwise the fragment's own visibility.
     */
    public boolean isVisible() {
        if(divaFragment==null)
            return false;
        return divaFragment.isVisible();
    }

    /**
     * Latest view delivered through the fragment's player-view event. Null before the first one
     * and after dispose.
     */
    public ViewGroup getPlayerView() {
        return playerView;
    }

    public DisplayOrientation getCurrentOrientation() {
        return getCurrentOrientation(getCurrentConfiguration());
    }

    /**
     * A null configuration counts as PORTRAIT. Any value other than ORIENTATION_PORTRAIT,
     * including undefined, maps to LANDSCAPE.
     */
    public DisplayOrientation getCurrentOrientation(Configuration configuration) {
        if(configuration == null) {
            return DisplayOrientation.PORTRAIT;
        } else {
            return (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ? DisplayOrientation.PORTRAIT : DisplayOrientation.LANDSCAPE;
        }
    }

    /**
     * Null when disposed or when the fragment is not attached to an activity.
     */
    public Configuration getCurrentConfiguration() {
        if(divaFragment==null)
            return null;
        Activity activity = this.divaFragment.getActivity();
        if(activity==null)
            return null;
        return activity.getResources().getConfiguration();
    }

    /**
     * False after dispose; otherwise asks the fragment.
     */
    public boolean isForground() {
        if(divaFragment==null)
            return false;
        return divaFragment.isForeground();
    }

    @Override
    public FragmentManager getChildFragmentManager(){
        if(divaFragment == null)
            return null;
        return this.divaFragment.getChildFragmentManager();
    }

    /**
     * Requires divaFragment to be non-null when called. Local handlers are disposed first, then
     * the fragment's own event handlers, and finally the references are cleared.
     */
    @Override
    public void dispose() {
        this.onAttach.dispose();
        this.onCreate.dispose();
        this.onCreateView.dispose();
        this.onViewCreated.dispose();
        this.onActivityCreated.dispose();
        this.onStart.dispose();
        this.onPause.dispose();
        this.onResume.dispose();
        this.onStop.dispose();
        this.onDestroyView.dispose();
        this.onDestroy.dispose();
        this.onDetach.dispose();
        this.onBackPress.dispose();
        this.onPlayerViewChanged.dispose();
        this.onConfigurationChanged.dispose();
        this.onOrientationChanged.dispose();

        // The fragment's event handlers that this provider subscribed to in the constructor are
        // disposed here too.
        this.divaFragment.getOnAttached().dispose();
        this.divaFragment.getOnCreate().dispose();
        this.divaFragment.getOnCreateView().dispose();
        this.divaFragment.getOnViewCreated().dispose();
        this.divaFragment.getOnActivityCreated().dispose();
        this.divaFragment.getOnDestroy().dispose();
        this.divaFragment.getOnDetach().dispose();
        this.divaFragment.getOnBackPress().dispose();
        this.divaFragment.getOnPlayerViewChanged().dispose();
        this.divaFragment.getOnStart().dispose();
        this.divaFragment.getOnPause().dispose();
        this.divaFragment.getOnResume().dispose();
        this.divaFragment.getOnStop().dispose();
        this.divaFragment.getOnDestroyView().dispose();
        this.divaFragment.getOnConfigurationChanged().dispose();
        // Clearing the fragment makes every null-checked method above return its default from now
        // on.
        this.divaFragment = null;
        this.playerView = null;
        this.context = null;
    }
}
