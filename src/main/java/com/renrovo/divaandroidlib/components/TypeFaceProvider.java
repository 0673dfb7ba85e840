/*
 * Looks up a Typeface by font name, using the given Context.
 */
package com.renrovo.divaandroidlib.components;

import android.content.Context;
import android.graphics.Typeface;

public interface TypeFaceProvider {
    Typeface getTypeface(String font, Context context);
}
