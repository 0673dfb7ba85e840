/*
 * Checked exception for the library that can carry an ErrorData describing how the error should be
 * shown; it mirrors three of Exception's constructors and adds a variant of each that also stores
 * that data.
 */
package com.renrovo.divaandroidlib.exceptions;

public class DivaException extends Exception {
    private ErrorData data;

    public DivaException(String message) {
        super(message);
    }

    public DivaException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public DivaException(Throwable throwable) {
        super(throwable);
    }

    public DivaException(String message, ErrorData errorData) {
        super(message);
        data = errorData;
    }
    public DivaException(String message, Throwable throwable, ErrorData errorData) {
        super(message, throwable);
        data = errorData;
    }
    public DivaException(Throwable throwable, ErrorData errorData) {
        super(throwable);
        data = errorData;
    }

    /**
     * Null when one of the first three constructors was used.
     */
    public ErrorData getData(){ return data; }
}
