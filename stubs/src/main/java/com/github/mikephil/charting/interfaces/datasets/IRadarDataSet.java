// Stand-in for MPAndroidChart 3.0.x (not served): only the members the match preview calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

public interface IRadarDataSet {

    List<RadarEntry> getEntries();

    int getColor();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawFilledEnabled();

    float getLineWidth();
}
