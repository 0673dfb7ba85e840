/*
 * Aggregates the parsed configuration into one object: each of the twenty-four settings sections
 * is passed to the constructor, stored in a private field and exposed through a getter that
 * returns the same reference. Nothing validates the arguments, so any section can be null and
 * callers must check before use. No method reassigns a field after construction, so the set of
 * sections an instance carries is fixed.
 */
package com.renrovo.divaandroidlib.models;

import com.renrovo.divaandroidlib.models.settings.SettingsAdvertisementModel;
import com.renrovo.divaandroidlib.models.settings.SettingsAlertsModel;
import com.renrovo.divaandroidlib.models.settings.SettingsAssetModel;
import com.renrovo.divaandroidlib.models.settings.SettingsBehaviourModel;
import com.renrovo.divaandroidlib.models.settings.SettingsChaptersModel;
import com.renrovo.divaandroidlib.models.settings.SettingsCustomActionsModel;
import com.renrovo.divaandroidlib.models.settings.SettingsCustomColorModel;
import com.renrovo.divaandroidlib.models.settings.SettingsCustomOverlayModel;
import com.renrovo.divaandroidlib.models.settings.SettingsCustomPbPModel;
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel;
import com.renrovo.divaandroidlib.models.settings.SettingsEntitlementCheckModel;
import com.renrovo.divaandroidlib.models.settings.SettingsMediaTrackingModel;
import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel;
import com.renrovo.divaandroidlib.models.settings.SettingsPathResolverOverrideModel;
import com.renrovo.divaandroidlib.models.settings.SettingsPushEngineModel;
import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel;
import com.renrovo.divaandroidlib.models.settings.SettingsStreamModel;
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel;
import com.renrovo.divaandroidlib.models.settings.SettingsTranslationModel;
import com.renrovo.divaandroidlib.models.settings.SettingsVideoCastModel;
import com.renrovo.divaandroidlib.models.settings.SettingsVideoDataModel;
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel;
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel;
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel;

public class SettingsModel {

    /**
     * Fields appear in constructor parameter order; the first eight use short names and the rest
     * keep a settings prefix and Model suffix, which the getters mostly follow.
     */
    private SettingsVideoDataModel videoData;
    private SettingsBehaviourModel behaviour;
    private SettingsTranslationModel translations;
    private SettingsCustomColorModel customColor;
    private SettingsAdvertisementModel advertisement;
    private SettingsEntitlementCheckModel entitlementCheck;
    private SettingsStreamModel stream;
    private SettingsVideoModel video;
    private SettingsTrackingModel settingsTrackingModel;
    private SettingsMediaTrackingModel settingsMediaTrackingModel;
    private SettingsCustomOverlayModel settingsCustomOverlayModel;
    private SettingsCustomPbPModel settingsCustomPbPModel;
    private SettingsPushEngineModel settingsPushEngineModel;
    private SettingsMulticamModel settingsMulticamModel;
    private SettingsAssetModel settingsAssetModel;
    private SettingsDataOverlayModel settingsDataOverlayModel;
    private SettingsVideoListModel settingsVideoListModel;
    private SettingsPathResolverOverrideModel settingsPathResolverOverrideModel;
    private SettingsSocialSharingModel settingsSocialSharingModel;
    private SettingsVideoCastModel settingsVideoCastModel;
    private SettingsCustomActionsModel settingsCustomActionsModel;
    private SettingsChaptersModel settingsChaptersModel;
    private SettingsWizardModel settingsWizardModel;
    private SettingsAlertsModel settingsAlertsModel;


    /**
     * Every parameter has a distinct type, so passing two sections in the wrong order fails to
     * compile rather than silently swapping them; adding a section means extending this signature,
     * the field list and every caller together.
     */
    public SettingsModel(SettingsVideoDataModel videoData,
                         SettingsBehaviourModel behaviour,
                         SettingsTranslationModel translations,
                         SettingsCustomColorModel customColor,
                         SettingsAdvertisementModel advertisementModel,
                         SettingsEntitlementCheckModel entitlementCheckModel,
                         SettingsStreamModel streamModel,
                         SettingsVideoModel videoModel,
                         SettingsTrackingModel trackingModel,
                         SettingsMediaTrackingModel mediaTrackingModel,
                         SettingsCustomOverlayModel customOverlayModel,
                         SettingsCustomPbPModel customPbPModel,
                         SettingsPushEngineModel settingsPushEngineModel,
                         SettingsMulticamModel settingsMulticamModel,
                         SettingsAssetModel settingsAssetModel,
                         SettingsDataOverlayModel settingsDataOverlayModel,
                         SettingsVideoListModel settingsVideoListModel,
                         SettingsPathResolverOverrideModel settingsPathResolverOverrideModel,
                         SettingsSocialSharingModel settingsSocialSharingModel,
                         SettingsVideoCastModel settingsVideoCastModel,
                         SettingsCustomActionsModel settingsCustomActionsModel,
                         SettingsChaptersModel settingsChaptersModel,
                         SettingsWizardModel settingsWizardModel,
                         SettingsAlertsModel settingsAlertsModel){
        // Each argument is stored as given, without copying or null checks, so if a passed section
        // object is changed elsewhere the change shows through the getters.
        this.videoData = videoData;
        this.behaviour= behaviour;
        this.translations = translations;
        this.customColor = customColor;
        // advertisementModel, entitlementCheckModel, streamModel and videoModel are stored under
        // shorter field names than their parameters.
        this.advertisement = advertisementModel;
        this.entitlementCheck = entitlementCheckModel;
        this.stream = streamModel;
        this.video = videoModel;
        // trackingModel and the next three parameters gain a settings prefix in their field names;
        // the remaining parameters already match their fields.
        this.settingsTrackingModel = trackingModel;
        this.settingsMediaTrackingModel = mediaTrackingModel;
        this.settingsCustomOverlayModel = customOverlayModel;

        this.settingsCustomPbPModel = customPbPModel;

        this.settingsPushEngineModel = settingsPushEngineModel;

        this.settingsMulticamModel = settingsMulticamModel;

        this.settingsAssetModel = settingsAssetModel;

        this.settingsDataOverlayModel = settingsDataOverlayModel;

        this.settingsVideoListModel = settingsVideoListModel;

        this.settingsPathResolverOverrideModel = settingsPathResolverOverrideModel;

        this.settingsSocialSharingModel = settingsSocialSharingModel;

        this.settingsVideoCastModel = settingsVideoCastModel;

        this.settingsCustomActionsModel = settingsCustomActionsModel;

        this.settingsChaptersModel = settingsChaptersModel;

        this.settingsWizardModel = settingsWizardModel;

        this.settingsAlertsModel = settingsAlertsModel;
    }

    /**
     * Getters return the stored reference directly and may return null when the constructor
     * received null for that section.
     */
    public SettingsVideoDataModel getVideoData() {
        return videoData;
    }

    public SettingsBehaviourModel getBehaviour() {
        return behaviour;
    }

    public SettingsTranslationModel getTranslations() {
        return translations;
    }

    public SettingsCustomColorModel getCustomColor() {
        return customColor;
    }

    /**
     * getAdvertisement, getEntitlementCheck, getStream and getVideo follow the short field names,
     * while later getters keep the full settings-prefixed names.
     */
    public SettingsAdvertisementModel getAdvertisement() {return advertisement; }

    public SettingsEntitlementCheckModel getEntitlementCheck() { return entitlementCheck; }

    public SettingsStreamModel getStream(){ return stream; }

    public SettingsVideoModel getVideo(){ return video; }

    public SettingsTrackingModel getSettingsTrackingModel(){ return settingsTrackingModel; }

    public SettingsMediaTrackingModel getSettingsMediaTrackingModel(){ return settingsMediaTrackingModel; }

    /**
     * Getters from here on do not follow field declaration order: push engine and multicam come
     * before custom overlay and custom PbP, which has no effect on behaviour.
     */
    public SettingsPushEngineModel getSettingsPushEngineModel() {
        return settingsPushEngineModel;
    }

    public SettingsMulticamModel getSettingsMulticamModel() {
        return settingsMulticamModel;
    }

    /**
     * getSettingsCustomOverlayModel is declared after the multicam getter even though its field
     * comes earlier, so look up getters by name rather than position.
     */
    public SettingsCustomOverlayModel getSettingsCustomOverlayModel(){ return settingsCustomOverlayModel; }

    public SettingsCustomPbPModel getSettingsCustomPbPModel() {
        return settingsCustomPbPModel;
    }

    public SettingsAssetModel getSettingsAssetModel() {
        return settingsAssetModel;
    }

    /**
     * The data overlay, video list, path resolver override, video cast, custom actions, chapters
     * and wizard getters are one-line accessors with no fallback values, so a missing section
     * surfaces as null at the call site.
     */
    public SettingsDataOverlayModel getSettingsDataOverlayModel() { return settingsDataOverlayModel; }

    public SettingsVideoListModel getSettingsVideoListModel() { return settingsVideoListModel; }

    public SettingsPathResolverOverrideModel getSettingsPathResolverOverrideModel() { return settingsPathResolverOverrideModel; }

    /**
     * Despite the Override in its name, this returns settingsSocialSharingModel, the social
     * sharing section; there is no separate social sharing override field.
     */
    public SettingsSocialSharingModel getSettingsSocialSharingOverrideModel() { return settingsSocialSharingModel; }

    public SettingsVideoCastModel getSettingsVideoCastModel() { return settingsVideoCastModel; }

    public SettingsCustomActionsModel getSettingsCustomActionsModel() { return settingsCustomActionsModel; }

    public SettingsChaptersModel getSettingsChaptersModel() { return settingsChaptersModel; }

    public SettingsWizardModel getSettingsWizardModel() { return settingsWizardModel; }

    /**
     * The alerts section is the last constructor parameter; like the others it is returned
     * unchanged and may be null.
     */
    public SettingsAlertsModel getSettingsAlertsModel() {
        return settingsAlertsModel;
    }
}
