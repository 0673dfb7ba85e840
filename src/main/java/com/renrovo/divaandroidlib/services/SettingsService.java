/*
 * Settings contract: load from a URL under a shared key, then read the SettingsModel or one
 * tracking item by key; settingsLoaded exposes the event handler.
 */
package com.renrovo.divaandroidlib.services;

import com.renrovo.divaandroidlib.events.EventHandler;
import com.renrovo.divaandroidlib.models.SettingsModel;
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel;

public interface SettingsService extends DivaService {
    void setSharedKey(String sharedKey);

    EventHandler settingsLoaded();

    SettingsModel getSettingData();

    void loadFromUrl(String url);

    SettingsTrackingModel.ItemModel lookupTrackingItem(String key);
}
