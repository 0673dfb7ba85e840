/*
 * Video data contract: init starts from a URL parameter with a polling interval and preferred
 * sources, or from a ready VideoDataModel; results arrive through videoDataAvailable as a Tuple2
 * of two models, and getVideoData returns the current one.
 */
package com.renrovo.divaandroidlib.services;

import com.renrovo.divaandroidlib.events.EventHandlerResult;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.utils.Tuple;

import java.util.List;

public interface VideoDataService extends DivaService {
    void onBackgroundChanged(boolean v);

    void init(SettingsParameterModel vdURL, int pollingInterval, List<String> preferredSources);

    void initWithVideoDataModel(VideoDataModel videoData, List<String> preferredSources);

    void cancel();

    EventHandlerResult<Tuple.Tuple2<VideoDataModel, VideoDataModel>> videoDataAvailable();

    VideoDataModel getVideoData();

    void canPoll(boolean v);
}
