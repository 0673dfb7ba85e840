/*
 * Holds the title, message and OK-button text for an error dialog, with a flag saying whether
 * those strings are translation keys rather than final text; only classes in this package can
 * create one.
 */
package com.renrovo.divaandroidlib.exceptions;

public class ErrorData {

    String title;
    String message;
    String buttonOk;

    boolean needsTranslation;

    ErrorData(String _title, String _message, String _buttonOk, boolean _needsTranslation) {
        title = _title;
        message = _message;
        buttonOk = _buttonOk;
        needsTranslation = _needsTranslation;
    }
    public String getTitle() { return title; }
    public String getMessage() {
        return message;
    }
    public String getButtonOk() {
        return buttonOk;
    }
    public boolean getNeedsTranslation(){
        return  needsTranslation;
    }
}
