// Stand-in for MPAndroidChart 3.0.x (not served): only the members the match preview calls.
// A plain view: it draws each data set as a filled polygon, one corner per entry, and nothing else.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData mData;
    private boolean mDrawWeb = true;
    private boolean mRotateEnabled = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * Only stored: onDraw never draws a web, while MPAndroidChart draws web lines by default.
     */
    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }

    public void setData(RadarData data) {
        mData = data;
        invalidate();
    }

    public RadarData getData() {
        return mData;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square of 200dp unless the layout fixes the size.
        int size = Math.round(200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        for (IRadarDataSet set : mData.getDataSets()) {
            List<RadarEntry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                double angle = 2 * Math.PI * i / entries.size() - Math.PI / 2;
                float value = entries.get(i).getValue();
                // Each value is read as a fraction of the radius, clamped to 0 to 1, and NaN is
                // put at the centre; MPAndroidChart scales by the Y axis range instead. For
                // example, 0.5 on a 100px radius gives 50px.
                float r = Float.isNaN(value) ? 0f : radius * Math.max(0f, Math.min(1f, value));
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            mPaint.setStyle(Paint.Style.FILL);
            // Without fill, the polygon is still filled solid in the line colour, where
            // MPAndroidChart would draw only the outline.
            mPaint.setColor(set.isDrawFilledEnabled() ? set.getFillColor() : set.getColor());
            mPaint.setAlpha(set.isDrawFilledEnabled() ? set.getFillAlpha() : 255);
            canvas.drawPath(path, mPaint);
        }
    }
}
