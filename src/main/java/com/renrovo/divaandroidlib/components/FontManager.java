/*
 * Loads typefaces from the app's assets folder and keeps them in two maps, so each font file is
 * created only once. getTypeface first looks in the cache keyed by the exact requested name, then
 * in a table keyed by the name without its .ttf or .otf extension, and only then reads the asset
 * at assetsPath/font.
 */
package com.renrovo.divaandroidlib.components;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;

public class FontManager implements TypeFaceProvider {

    private static FontManager fontManager;
    private String assetsPath;
    private Context context;
    HashMap<String, Typeface> cache = new HashMap<String, Typeface>();
    private Dictionary<String, Typeface> typefaces = new Hashtable();

    /**
     * One instance is created lazily with the application context and the "fonts" folder, and is
     * reused by every caller.
     */
    static public FontManager getInstance(Context context) {
        if (fontManager == null) {
            fontManager = new FontManager(context.getApplicationContext(), "fonts");
        }

        return fontManager;
    }

    public FontManager(Context context, String assetsPath) {
        this.assetsPath = assetsPath;
        this.context = context;
    }

    @Override
    public Typeface getTypeface(String font, Context context) {
        Typeface typeface = cache.get(font);
        if (typeface != null) {
            return typeface;
        }
        // For example, "Roboto.ttf" and "Roboto.otf" both map to "Roboto", so the second request
        // reuses the typeface loaded for the first.
        String fontName = getFontName(font);
        Typeface tf = typefaces.get(fontName);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), getTypefacePath(font));
            typefaces.put(fontName, tf);
        }
        cache.put(font, tf);
        return tf;
    }

    public String getFontName(String font)  {
        int index = font.indexOf(".ttf");
        if (index == -1){
            index = font.indexOf(".otf");
        }
        // no known extension: the whole name is the font name
        if (index == -1){
            return font;
        }
        font = font.substring(0, index);
        return font;
    }

    private String getTypefacePath(String name) {
        return assetsPath + "/" + name;
    }
}
