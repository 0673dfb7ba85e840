// Stand-in for MPAndroidChart 3.0.x (not served): only the members the match preview calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

public class RadarDataSet implements IRadarDataSet {

    private final List<RadarEntry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private boolean mDrawFilled = false;
    private float mLineWidth = 2.5f;
    private boolean mDrawHighlightCircleEnabled = false;
    private boolean mDrawHighlightIndicators = true;

    public RadarDataSet(List<RadarEntry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<RadarEntry>() : yVals;
        mLabel = label;
    }

    @Override
    public List<RadarEntry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Stored as given, while MPAndroidChart caps the width at 10 and converts dp to pixels.
     * RadarChart.onDraw here never reads it.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public boolean isDrawHighlightCircleEnabled() {
        return mDrawHighlightCircleEnabled;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        mDrawHighlightCircleEnabled = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }
}
