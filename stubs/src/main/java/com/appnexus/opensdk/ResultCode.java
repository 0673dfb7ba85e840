// Stand-in for the AppNexus ad SDK (not served): result of an ad request.
package com.appnexus.opensdk;

public enum ResultCode {
    SUCCESS,
    INVALID_REQUEST,
    UNABLE_TO_FILL,
    INTERNAL_ERROR,
    NETWORK_ERROR;

    public String getMessage() {
        return name();
    }
}
