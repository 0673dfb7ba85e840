/*
 * Loads signed, encrypted settings from a URL or a string and reports the outcome through an event
 * handler. Download failures, bad responses, signature mismatches, failed decryption, parse
 * failures and thrown exceptions are reported as errors, and success is reported as completion.
 * The parsed model is kept for getSettingData and lookupTrackingItem. Set the shared key before
 * loading, because both the signature check and decryption read it at load time.
 */
package com.renrovo.divaandroidlib.services.providers;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.events.EventHandler;
import com.renrovo.divaandroidlib.exceptions.DownloadException;
import com.renrovo.divaandroidlib.exceptions.ParsingException;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.models.SettingsModel;
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel;
import com.renrovo.divaandroidlib.parsers.SettingsParser;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.StringResolverService;
import com.renrovo.divaandroidlib.services.providers.StringResolverSignature.EncryptionSection;
import com.renrovo.divaandroidlib.services.providers.StringResolverSignature.SignatureCheck;
import com.renrovo.divaandroidlib.web.Http;

public class SettingsProvider implements SettingsService {

    private String sharedKey = "";

    private SettingsModel settingsData;

    private EventHandler settingsHandler = new EventHandler();

    private StringResolverService resolver = null;

    public SettingsProvider(StringResolverService resolver) {
        this.resolver = resolver;
    }

    /**
     * Null or empty keys are ignored, so a previously set key stays in use.
     */
    @Override
    public void setSharedKey(String sharedKey) {

        if (Commons.Strings.isNullOrEmpty(sharedKey))
            return;

        this.sharedKey = sharedKey;
    }

    @Override
    public EventHandler settingsLoaded() {
        return this.settingsHandler;
    }

    @Override
    public SettingsModel getSettingData() {
        return this.settingsData;
    }

    @Override
    public void loadFromUrl(String url) {

        if (Commons.Strings.isNullOrWhiteSpace(url))
            return;

        Http.get(url, (e, res, content) -> {
            if (e != null) {
                this.settingsHandler.error(new DownloadException(e));
                return;
            }

            if (!Http.responseValidate(res)) {
                this.settingsHandler.error(new DownloadException(res.message()));
                return;
            }

            this.loadFromString(content);
        });
    }

    /**
     * The steps run in order: signature check, decryption, then parsing; each failure emits one
     * error and stops. A signature or decryption failure keeps earlier settings, but the parse
     * result always replaces settingsData, so a failed parse clears them.
     */
    public void loadFromString(String content) {

        try {

            if (!new SignatureCheck().checkSignature(content, this.sharedKey)) {
                Logger.error("Signature mismatch");
                this.settingsHandler.error(new ParsingException("Signature mismatch"));
                return;
            }

            String settings = new EncryptionSection().checkDecryptedSection(content, this.sharedKey);
            if (settings == null) {
                this.settingsHandler.error(new ParsingException("Unable to decrypt"));
                return;
            }

            this.settingsData = new SettingsParser(this.resolver, settings).parse();

            if (this.settingsData == null) {
                this.settingsHandler.error(new ParsingException("cannot parse settingsData"));
            } else {
                this.settingsHandler.complete();
            }

        } catch (Exception e) {
            // An exception from any step is wrapped in a ParsingException and reported like the
            // other failures.
            this.settingsHandler.error(new ParsingException(e));
        }
    }

    @Override
    public SettingsTrackingModel.ItemModel lookupTrackingItem(String key) {

        SettingsModel data = this.getSettingData();
        if (data == null)
            return null;

        if (data.getSettingsTrackingModel() == null)
            return null;

        SettingsTrackingModel model = data.getSettingsTrackingModel();

        for (int idx = 0; idx < model.getItemsSize(); idx++) {
            SettingsTrackingModel.ItemModel item = model.getItem(idx);
            if (item.type == null)
                continue;

            if (item.type.toLowerCase().equals(key))
                return item;
        }

        return null;
    }

    @Override
    public void dispose() {

        this.settingsHandler.dispose();

        this.resolver = null;
        this.settingsData = null;
    }
}
