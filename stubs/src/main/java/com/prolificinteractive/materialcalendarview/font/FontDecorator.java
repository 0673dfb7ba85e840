// Stand-in for the font package of the MaterialCalendarView fork (not served): holds the typeface for calendar days.
package com.prolificinteractive.materialcalendarview.font;

import android.graphics.Typeface;

public class FontDecorator {

    private final Typeface typeface;

    public FontDecorator(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
