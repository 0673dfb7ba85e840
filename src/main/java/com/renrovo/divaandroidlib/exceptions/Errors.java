/*
 * Builds ErrorData values: the static factories return fixed translation keys flagged for
 * translation, while the instance methods use literal English text plus the settings or network
 * message chosen at construction.
 */
package com.renrovo.divaandroidlib.exceptions;

import com.renrovo.divaandroidlib.Commons;

/**
 * DIVA Error class : builds the error data for error messages.
 */
public class Errors {
    public String settings;
    public String network;

    /**
     * Null or empty arguments are replaced by default English messages, so settingsError and the
     * vocabulary errors always have text to show.
     */
    public Errors(String settings, String network) {
        this.settings = settings;
        if(Commons.Strings.isNullOrEmpty(this.settings)){
            this.settings = "Settings Loading Error";
        }
        this.network = network;
        if(Commons.Strings.isNullOrEmpty(this.network)){
            this.network = "Network Error";
        }
    }

    public static ErrorData drmError(){
        return new ErrorData("diva_error_title","diva_drm_error", "diva_error_button_ok", true);
    }
    public static ErrorData videoError(){
        return  new ErrorData("diva_error_title","diva_video_error", "diva_error_button_ok", true);
    }

    public static ErrorData videoDataError(){
        return  new ErrorData("diva_error_title","diva_videodata_error", "diva_error_button_ok", true);
    }

    public static ErrorData multicamError(){
        return  new ErrorData("diva_error_title","diva_no_multicam", "diva_error_button_ok", true);
    }

    public ErrorData settingsError() {
        return new ErrorData("Error", settings, "Ok", false);
    }

    /**
     * With network left as the default this gives the message "Network Error (01)"; the numeric
     * suffix is the only difference from vocabularyError02.
     */
    public ErrorData vocabularyError01() {
        return new ErrorData("Error", network + " (01)", "Ok",false);
    }

    public ErrorData vocabularyError02() {
        return new ErrorData("Error", network + " (02)", "Ok", false);
    }
}
