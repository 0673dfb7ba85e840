/*
 * Fetches video data from a URL held in settings, parses it and publishes pairs of previous and
 * new models through an event handler, either once or on a timer. init stores the URL, interval
 * and preferred sources. With an interval of zero it polls once; otherwise it builds a timer whose
 * ticks call poll and lets resetPolling start or stop it. resetPolling decides from three
 * conditions: the interval, the background flag and canPoll. A successful response, or a model
 * passed to initWithVideoDataModel, replaces the current model after initPreferredSource. Failures
 * are reported as errors that carry the stored ErrorData.
 */
package com.renrovo.divaandroidlib.services.providers;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.events.EventHandlerResult;
import com.renrovo.divaandroidlib.exceptions.DivaException;
import com.renrovo.divaandroidlib.exceptions.DownloadException;
import com.renrovo.divaandroidlib.exceptions.ErrorData;
import com.renrovo.divaandroidlib.exceptions.ParsingException;
import com.renrovo.divaandroidlib.exceptions.VideoDataException;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.parsers.VideoDataParser;
import com.renrovo.divaandroidlib.services.VideoDataService;
import com.renrovo.divaandroidlib.utils.TimerEx;
import com.renrovo.divaandroidlib.utils.Tuple;
import com.renrovo.divaandroidlib.web.Http;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.Nullable;

public class VideoDataProvider implements VideoDataService {
    private long pollingInterval;
    private TimerEx timerEventsUpdater;
    /**
     * Each event carries the previous model first (null on the first load) and the new model
     * second.
     */
    private EventHandlerResult<Tuple.Tuple2<VideoDataModel, VideoDataModel>> videoDataHandler;
    private VideoDataModel videoDataModel;
    private SettingsParameterModel videoDataURL;

    public VideoDataProvider(ErrorData videoDataError) {
        this.canPoll = true;
        this.background = false;
        this.videoDataError = videoDataError;
        this.videoDataHandler = new EventHandlerResult<>();
    }

    private ErrorData videoDataError = null;

    private List<String> preferredSources = null;

    @Nullable
    private Call call = null;
    private void poll() {
        // The URL is resolved again on every poll, so parameter changes take effect on the next
        // tick.
        String url = videoDataURL.getResolvedValue();
        Logger.debug("GET " + url);

        if (Commons.Strings.isNullOrWhiteSpace(url)) {
            videoDataHandler.error(new DivaException("url must be valorized"));
            return;
        }

        call = Http.get(url, (ex, response, body) -> {

            // Once the call is cancelled, a late response is dropped without raising any event.
            if (call != null && call.isCanceled()) return;

            if (ex != null) {
                videoDataHandler.error(new DownloadException(ex, videoDataError));
                return;
            }
            if (!Http.responseValidate(response)) {
                videoDataHandler.error(new DownloadException(response.message(), videoDataError));
                return;
            }
            loadResponseContent(body);

        });
    }

    /**
     * An interval of zero means the data is fetched a single time and no timer runs.
     */
    private boolean pollingDisabledBySettings() {
        return this.pollingInterval == 0 ;
    }

    private boolean background;

    /**
     * Going to the background stops the timer; coming back restarts it only if canPoll is still
     * true.
     */
    @Override
    public void onBackgroundChanged(boolean v) {
        this.background = v;
        resetPolling();
    }

    /**
     * canPoll is reset to true on every init.
     */
    @Override
    public void init(SettingsParameterModel vdURL, int pollingInterval, List<String> preferredSources)
    {
        videoDataURL = vdURL;
        this.pollingInterval = pollingInterval;
        this.preferredSources = preferredSources;
        canPoll = true;

        Logger.debug("Polling interval " + pollingInterval);

        // Disposes the old timer first, so repeated init calls do not leave two timers polling.
        if (timerEventsUpdater != null)
            timerEventsUpdater.dispose();

        if (pollingInterval == 0) {
            poll();
        } else {
            timerEventsUpdater = new TimerEx(pollingInterval);
            timerEventsUpdater.timerTick.subscribeCompletion(this, this::poll);
            // Starts the timer unless the provider is in the background or polling is disabled.
            resetPolling();
        }
    }

    @Override
    public void cancel() {
        if (call != null)
            call.cancel();
    }

    /**
     * Takes a model directly instead of fetching it over HTTP, then follows the same event path as
     * a parsed response.
     */
    public void initWithVideoDataModel(VideoDataModel videoData, List<String> preferredSources) {
        try {
            long pollingInterval = this.pollingInterval;

            VideoDataModel housekeepingModel = videoDataModel;
            videoDataModel = videoData;
            videoDataModel.initPreferredSource(preferredSources);
            videoDataHandler.complete(new Tuple.Tuple2<VideoDataModel, VideoDataModel>(housekeepingModel, videoDataModel));

        } catch (Exception ex) {
            ex.printStackTrace();
            videoDataHandler.error(new ParsingException(ex, videoDataError));
        }

    }

    /**
     * Parse failures, including a null result, are reported as a ParsingException. The current
     * model is replaced only after parsing succeeds, so a bad body leaves the previous model in
     * place.
     */
    public void loadResponseContent(String body) {
        try {
            VideoDataModel housekeepingModel = videoDataModel;
            VideoDataModel parsedModel = new VideoDataParser(body).parse();
            if (parsedModel == null) {
                throw new VideoDataException("Missing video data", videoDataError);
            }
            videoDataModel = parsedModel;
            videoDataModel.initPreferredSource(preferredSources);
            videoDataHandler.complete(new Tuple.Tuple2<VideoDataModel, VideoDataModel>(housekeepingModel, videoDataModel));
        } catch (Exception ex) {
            ex.printStackTrace();
            videoDataHandler.error(new ParsingException(ex,videoDataError));
        }

    }

    @Override
    public EventHandlerResult<Tuple.Tuple2<VideoDataModel, VideoDataModel>> videoDataAvailable() {
        return videoDataHandler;
    }

    @Override
    public VideoDataModel getVideoData() {
        return videoDataModel;
    }

    private boolean canPoll;

    @Override
    public void canPoll(boolean v) {
        canPoll = v;
        resetPolling();
    }

    /**
     * Polling is stopped if any one of the three conditions holds, and started otherwise.
     */
    private void resetPolling() {
        if (pollingDisabledBySettings() || background || !canPoll)
            stopPolling();
        else
            startPolling();
    }

    private void startPolling()
    {
        // Requires the timer to exist. This holds because only init sets a nonzero interval, and
        // init creates the timer in that case.
        timerEventsUpdater.start();
    }

    private void stopPolling()
    {
        if (timerEventsUpdater != null)
        {
            timerEventsUpdater.stop();
        }

    }

    /**
     * Stops and disposes the timer and the event handler, and clears the model and the stored
     * call.
     */
    @Override
    public void dispose() {
        if (timerEventsUpdater != null) {
            timerEventsUpdater.dispose();
        }
        videoDataHandler.dispose();
        videoDataModel = null;
        call = null;
    }

}
