/*
 * Holds the path parameter for video data and a polling interval. getPollingIntervalMillisec turns
 * the interval into milliseconds, keeping 0 as "off" and raising small values to a floor.
 */
package com.renrovo.divaandroidlib.models.settings;

import com.renrovo.divaandroidlib.utils.TimeSpan;

public class SettingsVideoDataModel {
    public static final long DISABLED_POLLING_CODE = 0L;
    /**
     * The floor for any polling interval other than 0.
     */
    public static final long MIN_POLLING_INTERVAL = 5000L;

    private SettingsParameterModel videoDataPath;
    private TimeSpan pollingInterval;

    public SettingsVideoDataModel(SettingsParameterModel videoDataPath, TimeSpan pollingInterval) {
        this.videoDataPath = videoDataPath;
        this.pollingInterval = pollingInterval;
    }

    public SettingsParameterModel getVideoDataPath() {
        return videoDataPath;
    }

    public void setVideoDataPath(SettingsParameterModel videoDataPath) {
        this.videoDataPath = videoDataPath;
    }

    public void setPollingInterval(TimeSpan pIntervalMSec) {
        this.pollingInterval = pIntervalMSec;
    }

    public TimeSpan getPollingInterval(){
        return this.pollingInterval;
    }

    /**
     * @return The Polling rate in millisec. It's 0 if it should not be used
     */
    public long getPollingIntervalMillisec() {
        // pollingInterval must be non-null here, or this throws NullPointerException.
        long timeSpanMSec = this.pollingInterval.toMilliseconds();
        if (timeSpanMSec == DISABLED_POLLING_CODE)
            return DISABLED_POLLING_CODE;
        // Negative values also fall in this branch. For example, 3000 and -100 both give 5000, 0
        // stays 0 and 12000 stays 12000.
        if (timeSpanMSec < MIN_POLLING_INTERVAL)
            return MIN_POLLING_INTERVAL;
        return timeSpanMSec;
    }
}
