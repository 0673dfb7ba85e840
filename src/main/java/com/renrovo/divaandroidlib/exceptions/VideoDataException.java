/*
 * Only forwards to DivaException: a message or a wrapped throwable, each optionally with
 * ErrorData, so catching this type separates it from other DivaException subtypes.
 */
package com.renrovo.divaandroidlib.exceptions;

public class VideoDataException extends DivaException {
    public VideoDataException(String message) {
        super(message);
    }

    public VideoDataException(Throwable throwable) {
        super(throwable);
    }

    public VideoDataException(String message, ErrorData errorData) {
        super(message, errorData);
    }

    public VideoDataException(Throwable throwable, ErrorData errorData) {
        super(throwable, errorData);
    }
}
