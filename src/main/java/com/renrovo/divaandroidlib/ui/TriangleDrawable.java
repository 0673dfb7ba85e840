/*
 * Drawable that fills a right-pointing triangle spanning its bounds. setColor, setAlpha and
 * setColorFilter change the one Paint and call invalidateSelf so the host redraws with the new
 * look.
 */
package com.renrovo.divaandroidlib.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled triangle pointing right (the "go live" play mark), sized to its bounds.
 */
public class TriangleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The path is rebuilt on every draw from the current bounds. Bounds 0,0,10,20 give the
        // points (0,0), (10,10) and (0,20).
        path.reset();
        path.moveTo(b.left, b.top);
        path.lineTo(b.right, b.exactCenterY());
        path.lineTo(b.left, b.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the triangle leaves the rest of its bounds unpainted and its
        // anti-aliased edges are partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
