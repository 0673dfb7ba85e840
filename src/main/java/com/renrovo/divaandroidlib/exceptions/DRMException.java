/*
 * DivaException subtype for DRM errors; each constructor passes a message or cause, optionally
 * with ErrorData, to the matching superclass constructor.
 */
package com.renrovo.divaandroidlib.exceptions;

public class DRMException extends DivaException {
    public DRMException(String message) {
        super(message);
    }

    public DRMException(Throwable throwable) {
        super(throwable);
    }

    public DRMException(String message, ErrorData errorData) {
        super(message, errorData);
    }

    public DRMException(Throwable throwable, ErrorData errorData) {
        super(throwable, errorData);
    }
}
