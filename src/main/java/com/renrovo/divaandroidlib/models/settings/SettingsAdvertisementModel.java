/*
 * Holds two advertisement settings, a template path string and a back-button flag, behind plain
 * getters and setters. No value is checked, so a null path is stored as given.
 */
package com.renrovo.divaandroidlib.models.settings;

public class SettingsAdvertisementModel {
    private String  adTemplatePath;
    private boolean isBackButton;

    public SettingsAdvertisementModel(String adTemplatePath, boolean isBackButton){
        this.adTemplatePath = adTemplatePath;
        this.isBackButton = isBackButton;
    }

    public String getAdTemplatePath() {
        return adTemplatePath;
    }

    public void setAdTemplatePath(String adTemplatePath) {
        this.adTemplatePath = adTemplatePath;
    }

    public boolean isBackButton() {
        return isBackButton;
    }

    public void setBackButton(boolean backButton) {
        isBackButton = backButton;
    }
}
