package com.renrovo.divaandroidlib.models.settings;

/**
 * The asset section: images that belong to the event (the overlay thumbnail template).
 */
public class SettingsAssetModel {
    public String overlayThumbnailUrl;

    public SettingsAssetModel(String overlayThumbnailUrl) {
        this.overlayThumbnailUrl = overlayThumbnailUrl;
    }

    public String getOverlayThumbnailUrl() {
        return overlayThumbnailUrl;
    }
}
