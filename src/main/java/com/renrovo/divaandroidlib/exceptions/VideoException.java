/*
 * Carries nothing beyond DivaException; its four constructors mirror the parent's, taking a
 * message or a cause and optionally ErrorData, and pass them on unchanged.
 */
package com.renrovo.divaandroidlib.exceptions;

public class VideoException extends DivaException {
    public VideoException(String message) {
        super(message);
    }

    public VideoException(Throwable throwable) {
        super(throwable);
    }

    public VideoException(String message, ErrorData errorData) {
        super(message, errorData);
    }

    public VideoException(Throwable throwable, ErrorData errorData) {
        super(throwable, errorData);
    }
}
