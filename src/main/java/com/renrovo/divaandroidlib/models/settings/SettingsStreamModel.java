/*
 * Bundles the stream settings: a tokenisation string, an int window, a query-string parameter
 * name, a shared secret string, and two pairs of use-flag plus service URL. The constructor stores
 * all eight values exactly as passed, and each field has its own getter and setter with no checks
 * or derived values. Nothing here ties the fields together, so a caller that needs consistent
 * settings must check them itself.
 */
package com.renrovo.divaandroidlib.models.settings;

public class SettingsStreamModel {
    private String  tokenisation;
    private int window;
    private String queryStringParameter;
    private String sharedSecret;
    private boolean useIpService;
    private boolean useTimeService;
    private String ipServiceUrl;
    private String timeServiceUrl;

    /**
     * Accepts any window, including zero or negative numbers, and any null string, since nothing
     * is validated here.
     */
    public SettingsStreamModel(String tokenisation,
                               int window,
                               String queryStringParameter,
                               String sharedSecret,
                               boolean useIpService,
                               boolean useTimeService,
                               String ipServiceUrl,
                               String timeServiceUrl) {

        this.tokenisation = tokenisation;
        this.window = window;
        this.queryStringParameter = queryStringParameter;
        this.sharedSecret = sharedSecret;
        this.useIpService = useIpService;
        this.useTimeService = useTimeService;
        this.ipServiceUrl = ipServiceUrl;
        this.timeServiceUrl = timeServiceUrl;
    }

    public String getTokenisation() {
        return tokenisation;
    }

    public void setTokenisation(String tokenisation) {
        this.tokenisation = tokenisation;
    }

    public int getWindow() {
        return window;
    }

    public void setWindow(int window) {
        this.window = window;
    }

    public String getQueryStringParameter() {
        return queryStringParameter;
    }

    public void setQueryStringParameter(String queryStringParameter) {
        this.queryStringParameter = queryStringParameter;
    }

    public String getSharedSecret() {
        return sharedSecret;
    }

    public void setSharedSecret(String sharedSecret) {
        this.sharedSecret = sharedSecret;
    }

    /**
     * This flag is independent of ipServiceUrl, so the flag can be true while the URL is null or
     * empty.
     */
    public boolean isUseIpService() {
        return useIpService;
    }

    public void setUseIpService(boolean useIpService) {
        this.useIpService = useIpService;
    }

    /**
     * Stored apart from timeServiceUrl, so enabling the flag doesn't require a URL to be set.
     */
    public boolean isUseTimeService() { return useTimeService; }

    public void setUseTimeService(boolean useTimeService) { this.useTimeService = useTimeService; }

    public String getIpServiceUrl() {
        return ipServiceUrl;
    }

    public void setIpServiceUrl(String ipServiceUrl) {
        this.ipServiceUrl = ipServiceUrl;
    }

    public String getTimeServiceUrl() {
        return timeServiceUrl;
    }

    public void setTimeServiceUrl(String timeServiceUrl) {
        this.timeServiceUrl = timeServiceUrl;
    }
}
