// Stand-in for the Bitmovin analytics config (not served): holds the license key and the video fields.
package com.bitmovin.analytics;

public class BitmovinAnalyticsConfig {

    private final String key;
    private String videoId;
    private String title;
    private String customUserId;

    public BitmovinAnalyticsConfig(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }
}
