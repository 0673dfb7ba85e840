/*
 * Keeps tracking items in a public list in the order they are added; addTrackingItem appends and
 * the two getters read size and position, while ItemModel is a mutable holder filled through its
 * setters.
 */
package com.renrovo.divaandroidlib.models.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking section: one item per tracker (type plus its setting1 to setting4 templates).
 */
public class SettingsTrackingModel {
    public List<ItemModel> items = new ArrayList<>();

    public void addTrackingItem(ItemModel item) {
        items.add(item);
    }

    public int getItemsSize() {
        return items.size();
    }

    /**
     * An index outside 0 until getItemsSize() throws IndexOutOfBoundsException, as List.get does.
     */
    public ItemModel getItem(int index) {
        return items.get(index);
    }

    /**
     * Every field starts null and stays null until its setter runs.
     */
    public static class ItemModel {
        public String type;
        public String setting1;
        public String setting2;
        public String setting3;
        public String setting4;

        public void setType(String type) { this.type = type; }
        public void setSetting1(String setting1) { this.setting1 = setting1; }
        public void setSetting2(String setting2) { this.setting2 = setting2; }
        public void setSetting3(String setting3) { this.setting3 = setting3; }
        public void setSetting4(String setting4) { this.setting4 = setting4; }
    }
}
