/*
 * Adds no state to DivaException: each of the four constructors passes a message or a cause, with
 * or without ErrorData, straight to the matching super constructor.
 */
package com.renrovo.divaandroidlib.exceptions;

public class DownloadException extends DivaException {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(Throwable throwable) {
        super(throwable);
    }

    public DownloadException(String message, ErrorData errorData) {
        super(message, errorData);
    }

    public DownloadException(Throwable throwable, ErrorData errorData) {
        super(throwable, errorData);
    }
}
