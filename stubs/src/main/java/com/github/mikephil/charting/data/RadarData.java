// Stand-in for MPAndroidChart 3.0.x (not served): only the members the match preview calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

public class RadarData {

    private final List<IRadarDataSet> mDataSets;
    private Typeface mValueTypeface;
    private float mValueTextSize = 10f;
    private boolean mDrawValues = true;
    private int mValueTextColor;

    public RadarData(List<IRadarDataSet> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<IRadarDataSet>() : dataSets;
    }

    public List<IRadarDataSet> getDataSets() {
        return mDataSets;
    }

    public void setValueTypeface(Typeface tf) {
        mValueTypeface = tf;
    }

    /**
     * This and the other value setters here only store the value. MPAndroidChart passes them on to
     * every data set.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }
}
