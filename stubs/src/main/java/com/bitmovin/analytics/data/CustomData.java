// Stand-in for the Bitmovin analytics custom data (not served): four custom fields.
package com.bitmovin.analytics.data;

public class CustomData {

    private final String customData1;
    private final String customData2;
    private final String customData3;
    private final String customData4;

    public CustomData(String customData1, String customData2, String customData3, String customData4) {
        this.customData1 = customData1;
        this.customData2 = customData2;
        this.customData3 = customData3;
        this.customData4 = customData4;
    }

    public String getCustomData1() {
        return customData1;
    }

    public String getCustomData2() {
        return customData2;
    }

    public String getCustomData3() {
        return customData3;
    }

    public String getCustomData4() {
        return customData4;
    }
}
