/*
 * A text view whose font can be set from layout XML: when inflated with attributes, it reads the
 * myFont attribute of the FontView styleable and loads that typeface through the shared
 * FontManager. The one-argument constructor skips this, so a view built in code keeps its default
 * font unless setCustomFont is called.
 */
package com.renrovo.divaandroidlib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renrovo.divaandroidlib.R;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFontFamily(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFontFamily(context, attrs);
    }

    public void setCustomFont(String font)  {
        FontManager fontManager = FontManager.getInstance(getContext());
        Typeface tf = fontManager.getTypeface(font, getContext());
        setTypeface(tf);
    }

    private void initFontFamily(Context context, AttributeSet attrs)  {
        TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.FontView);
        if (styleAttributes == null){
            return;
        }

        // The string is read before recycle because the TypedArray must not be used once it is
        // returned; a missing attribute gives null and leaves the default typeface.
        String fontFamily = styleAttributes.getString(R.styleable.FontView_myFont);
        styleAttributes.recycle();
        if (fontFamily == null){
            return;
        }
        setCustomFont(fontFamily);
    }
}
