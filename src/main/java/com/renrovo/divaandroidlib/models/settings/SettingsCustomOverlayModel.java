/*
 * Collects an ordered list of overlay item settings, each giving a feed parameter, two tag strings
 * and a polling interval. Items are kept in insertion order and read back by index or as the whole
 * list.
 */
package com.renrovo.divaandroidlib.models.settings;

import com.renrovo.divaandroidlib.utils.TimeSpan;

import java.util.ArrayList;
import java.util.List;

public class SettingsCustomOverlayModel {
    private ArrayList<ItemModel> items;

    public SettingsCustomOverlayModel() {
        items = new ArrayList<>();
    }

    public void addItem(ItemModel item) {
        items.add(item);
    }

    public ItemModel getItem(int index) {
        return items.get(index);
    }

    public int getItemsSize() {
        return items.size();
    }

    /**
     * An overlay entry whose fields are all optional. The no-arg constructor leaves all four null
     * until the setters fill them.
     */
    public static class ItemModel {
        private SettingsParameterModel feedUrl;
        private String                 wordTag;
        private String                 analyticsTag;
        private TimeSpan               pollingInterval;

        public ItemModel(){
        }

        public ItemModel(SettingsParameterModel feedUrl, String wordTag, String analyticsTag, TimeSpan pollingInterval){
            this.feedUrl = feedUrl;
            this.wordTag = wordTag;
            this.analyticsTag = analyticsTag;
            this.pollingInterval = pollingInterval;
        }

        public SettingsParameterModel getFeedUrl() {
            return feedUrl;
        }

        public void setFeedUrl(SettingsParameterModel feedUrl) {
            this.feedUrl = feedUrl;
        }

        public String getWordTag() {
            return wordTag;
        }

        public void setWordTag(String wordTag) {
            this.wordTag = wordTag;
        }

        public String getAnalyticsTag() {
            return analyticsTag;
        }

        public void setAnalyticsTag(String analyticsTag) {
            this.analyticsTag = analyticsTag;
        }

        public TimeSpan getPollingInterval() {
            return pollingInterval;
        }

        public void setPollingInterval(TimeSpan pollingInterval) {
            this.pollingInterval = pollingInterval;
        }

        /**
         * Two items are equal when all four fields match, and null equals null for each field.
         * feedUrl is compared through SettingsParameterModel.equals, which looks at its name and
         * raw value.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ItemModel itemModel = (ItemModel) o;

            if (feedUrl != null ? !feedUrl.equals(itemModel.feedUrl) : itemModel.feedUrl != null)
                return false;
            if (wordTag != null ? !wordTag.equals(itemModel.wordTag) : itemModel.wordTag != null)
                return false;
            if (analyticsTag != null ? !analyticsTag.equals(itemModel.analyticsTag) : itemModel.analyticsTag != null)
                return false;
            return pollingInterval != null ? pollingInterval.equals(itemModel.pollingInterval) : itemModel.pollingInterval == null;
        }
    }

    /**
     * Returns the backing list itself, so adding or removing through it changes this model.
     * getItem with an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public List<ItemModel> getItems() {
        return items;
    }
}
