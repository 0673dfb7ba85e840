/*
 * Holds the values that go with some analytics keys, each nested class taking the name of the key
 * constant it serves, so D3_AD_TYPE here pairs with AnalyticEventKeys.Advertising.D3_AD_TYPE.
 */
package com.renrovo.divaandroidlib.services;

public final class AnalyticEventValues {
    public static class D3_DISPLAY_MODE {
        public static final String EMBED = "embed";
        public static final String FULLSCREEN = "fullscreen";
    }

    public static class D3_DISPLAY_ORIENTATION {
        public static final String LANDSCAPE = "landscape";
        public static final String PORTRAIT = "portrait";
    }

    public static class D3_VIDEO_DISPLAY_MODE {
        public static final String SINGLE = "single";
        /**
         * The 360 mode is the String "360", not a number.
         */
        public static final String VIDEO_360 = "360";
        public static final String MODAL = "modal";
        public static final String MULTICAM = "multicam";
        public static final String VR = "vr";
        public static final String CHROMECAST = "chromecast";
    }

    public static class D3_AD_TYPE {
        public static final String PRE = "pre";
        public static final String POS = "pos";
        public static final String MID = "mid";
    }

    public static class D3_VIDEO_PROTECTION {
        public static final String NONE = "none";
        public static final String FAIRPLAY = "fairplay";
        public static final String PLAYREADY = "playready";
        public static final String WIDEVINE = "widevine";
        public static final String AES = "aes";
    }

    public static class D3_VIDEODATA_ERROR {
        /**
         * Boxed Integers rather than int, so these are not compile-time constants and are read at
         * run time. Passing one to trackErrorVideodata(int) unboxes it, so PARSING becomes 2.
         */
        public static final Integer LOADING = 1;
        public static final Integer PARSING = 2;
    }

    public static class D3_OVERLAY_ID {
        public static final String TIMELINE = "alternatetimeline";
    }

    public static class D3_PLAYBYPLAY_TYPE {
        public static final String GENERIC = "generic";
    }
}
