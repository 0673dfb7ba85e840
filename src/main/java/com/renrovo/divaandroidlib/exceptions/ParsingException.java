/*
 * A DivaException subtype with no state of its own; ParseException in the parsers package is an
 * alias for it, and VocabularyParser wraps every failure in it.
 */
package com.renrovo.divaandroidlib.exceptions;

public class ParsingException extends DivaException {
    public ParsingException(String message) {
        super(message);
    }

    public ParsingException(Throwable throwable) {
        super(throwable);
    }

    public ParsingException(String message, ErrorData errorData) {
        super(message, errorData);
    }

    public ParsingException(Throwable throwable, ErrorData errorData) {
        super(throwable, errorData);
    }
}
