// Stand-in for MPAndroidChart 3.0.x (not served): only the members the match preview calls.
package com.github.mikephil.charting.data;

public class RadarEntry {

    private final float mValue;

    public RadarEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
