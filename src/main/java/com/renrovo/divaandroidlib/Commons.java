/*
 * Static helpers, grouped in nested classes, for colors and drawable tints, string checks, window
 * flags and screen size, asset lookup, running work on a looper, sizing a ListView to fit its
 * rows, RenderScript blur, building and merging string-keyed maps, dp and px conversion, and GMT
 * calendars. None of the classes has fields, so every helper works only on its arguments and the
 * platform services reached through the given Context or Activity.
 */
package com.renrovo.divaandroidlib;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrovo.divaandroidlib.ui.TriangleDrawable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Commons {
    public static class Colors {
        public static Integer parseColor(String colorToParse) {
            try {
                // A leading "0x" becomes "#ff", so "0x1a2b3c" turns into "#ff1a2b3c", an opaque
                // ARGB color.
                String replaced = colorToParse.replace("0x", "#ff");
                // When no "0x" was present, the input must already be 9 characters, as in
                // "#80ffffff". A 7-character "#rrggbb" is rejected here and yields null.
                if (replaced.equals(colorToParse) && replaced.length() != 9) {
                    throw new Exception("Color format error");
                }

                return Color.parseColor(replaced.toLowerCase());
            }
            catch (Exception ex) {
                // Any failure returns null, including a null argument or text that
                // Color.parseColor rejects, so callers must check for null before unboxing.
                return null;
            }
        }

        /**
         * Only these four drawable types are recolored. Any other background is left unchanged
         * without error.
         */
        public static void setDrawableColor(Drawable background, int color) {
            if (background instanceof ShapeDrawable) {
                ShapeDrawable shapeDrawable = (ShapeDrawable)background;
                shapeDrawable.getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                GradientDrawable shapeDrawable = (GradientDrawable)background;
                shapeDrawable.setColor(color);
            }else if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable)background;
                colorDrawable.setColor(color);
            } else if (background instanceof TriangleDrawable) {
                ((TriangleDrawable)background).setColor(color);
            }
        }

        /**
         * Only ShapeDrawable and ColorDrawable backgrounds are read, so a GradientDrawable gets
         * -1. Note that -1 is also the int value of opaque white.
         */
        public static int getDrawableColor(View  view){
            Drawable drawable = view.getBackground();
            if (drawable instanceof ShapeDrawable){
                ShapeDrawable shapeDrawable = (ShapeDrawable)drawable;
                return shapeDrawable.getPaint().getColor();
            } else  if (drawable instanceof ColorDrawable){
                ColorDrawable colorDrawable = (ColorDrawable)drawable;
                return colorDrawable.getColor();
            }

            return  -1;
        }
    }

    public static class Strings {
        public static String getTimelineIconName(String name) {
            return name + "_big";
        }

        public static boolean isNullOrEmpty(String str) {
            return str == null || str.isEmpty();
        }

        public static boolean isNullOrWhiteSpace(String str) {
            // The null check short-circuits, so trim is only reached for a non-null string.
            return isNullOrEmpty(str) || str.trim().isEmpty();
        }

        public static InputStream convertToInputStream(String str) {
            // Null or empty input gives null rather than an empty stream. Otherwise the stream
            // holds the UTF-8 bytes of the string.
            return isNullOrEmpty(str) ? null : new ByteArrayInputStream(str.getBytes(Charset.forName("UTF-8")));
        }
    }

    public static class Android {
        public static int getAndroidVersion() {
            // Preview builds whose codename starts with 'O' but whose SDK_INT is still 25 are
            // reported as 26. Every other build returns SDK_INT unchanged.
            return (Build.VERSION.SDK_INT == 25 && Build.VERSION.CODENAME.charAt(0) == 'O') ? 26 : Build.VERSION.SDK_INT;
        }

        public static void enableFullScreenMode (Activity activity) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        public static void disableFullScreenMode (Activity activity) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        public static void enableScreenAlwaysOn (Activity activity) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        public static void disableScreenAlwaysOn (Activity activity) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        /**
         * The physical diagonal is found by dividing pixels by dpi on each axis and applying
         * Pythagoras. For example, 1080x1920 at 420 dpi gives about 2.57 and 4.57 inches, a
         * diagonal of about 5.24, so the result is true.
         */
        public static boolean isSmartPhone(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float screenWidthInches = dm.heightPixels / dm.ydpi;
            float screenHeightInches = dm.widthPixels / dm.xdpi;
            double diagonalInches = java.lang.Math.sqrt(screenHeightInches * screenHeightInches + screenWidthInches * screenWidthInches);
            return diagonalInches <= 6.5;
        }

        public static boolean isAssetExists(Context context, String path) {
            if (context == null || Strings.isNullOrWhiteSpace(path)){
                return false;
            }

            AssetManager assetManager = context.getResources().getAssets();
            InputStream inputStream = null;
            try {
                // AssetManager.open throws IOException for a missing path, and that exception is
                // the not-found signal used here.
                inputStream = assetManager.open(path); // if file name not exists, it will throw an IOException
                if (inputStream != null)
                    return true;
                else inputStream.close();
                return false;
            }
            catch (IOException e){
                e.printStackTrace();
                return false;
            }
            finally {
                // This runs on every path, so the stream opened for the probe is always closed
                // before the method returns.
                try {
                    if (inputStream != null)
                        inputStream.close();
                }
                catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static  class Threads {
        /**
         * With a looper, the action is queued on that looper's thread and this method returns
         * before it runs. With a null looper, it runs synchronously on the caller's thread.
         */
        public static void executeOnSpecificThread(Looper looper, Runnable action) {
            if (looper != null) {
                Handler handler = new Handler(looper);
                handler.post(action);
            }
            else {
                action.run();
            }
        }
    }

    public static class Lists {
        /**
         * The height is the sum of every row's measured height, so the list can show all its items
         * without scrolling. Dividers and padding are not included in the total.
         */
        public static void setListViewHeightBasedOnChildren(Context context, ListView listView) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null)
                return;

            // Rows are measured at most as wide as the list, with unlimited height, so wrapped
            // text gets its full height.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            int totalHeight = 0;
            View listViewItem = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Passing a null convertView makes the adapter build a fresh view for each row
                // during measurement.
                listViewItem = listAdapter.getView(i, null, listView);
                listViewItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listViewItem.getMeasuredHeight();
            }

            // The list must already have layout params, for example from being attached to a
            // parent; otherwise setting the height fails.
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = totalHeight;
            listView.setLayoutParams(layoutParams);
            listView.invalidate();
            listView.requestLayout();
        }
    }

    public static class Bitmaps {
        public static Bitmap blur(Context context, Bitmap image, float blur) {
            if (image == null)
                return null;
            Bitmap outputBitmap = Bitmap.createBitmap(image);
            final RenderScript rs = RenderScript.create(context);
            final Allocation input = Allocation.createFromBitmap(rs, image);
            final Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
            // ScriptIntrinsicBlur with U8_4 works on 4-byte-per-pixel bitmaps. Its radius must lie
            // in (0, 25], or setRadius throws.
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(blur);
            script.setInput(input);
            script.forEach(output);
            // The blurred pixels live in the output allocation until this copy writes them into
            // the returned bitmap. The RenderScript objects are destroyed only afterwards.
            output.copyTo(outputBitmap);
            input.destroy();
            output.destroy();
            script.destroy();
            rs.destroy();
            return outputBitmap;
        }
    }

    public static class Maps {
        /**
         * Maps are applied in list order, so a later map overrides earlier keys. For example,
         * {x:1} then {x:2,y:3} gives {x=2, y=3}. Null entries are skipped, but a null list throws.
         */
        public static Map<String, Object> merge(List<Map<String, Object>> list) {
            Map<String, Object> map = new HashMap<>();
            for (Map<String, Object> item: list) {
                if (item != null)
                    map.putAll(item);
            }
            return map;
        }

        /**
         * This uses the same override order as the list version: the last argument wins for a
         * duplicated key.
         */
        public static Map<String, Object> merge(Map<String, Object>... maps) {
            Map<String, Object> map = new HashMap<>();
            for (Map<String, Object> item: maps) {
                if (item != null)
                    map.putAll(item);
            }
            return map;
        }

        public static Map<String, String> mergeStr(Map<String, String>... maps) {
            Map<String, String> map = new HashMap<>();
            for (Map<String, String> item: maps) {
                if (item != null)
                    map.putAll(item);
            }
            return map;
        }

        /**
         * Arguments alternate key and value, and each key is stored through toString. For example,
         * create("id", 5, "live", true) gives {id=5, live=true}. A null key throws.
         */
        public static Map<String, Object> create(Object ...objects) {
            if (objects.length % 2 != 0)
                throw new RuntimeException("Number of args must be even");

            HashMap<String, Object> map = new HashMap<>();
            for(int i=0; i<objects.length; i++) {
                String key = objects[i].toString();
                // The pre-increment consumes the value slot, so the loop's own i++ lands on the
                // next key.
                Object value = objects[++i];
                map.put(key, value);
            }
            return map;
        }

        /**
         * Returns true when every non-null value in valuesToSearch matches the target map,
         * comparing keys and toString values with case ignored. For example, {Type:"VOD"} includes
         * {type:"vod"}. Null search values are ignored, and an empty search map returns true.
         */
        public static boolean includes(Map<String, Object> map, Map<String, Object> valuesToSearch) {
            for (String key: valuesToSearch.keySet()) {
                Object srcValue = valuesToSearch.get(key);
                Object dstValue = getStringCaseInsensitive(key, map);

                if (srcValue == null)
                    continue;
                if (dstValue == null)
                    return false;

                if (!srcValue.toString().equalsIgnoreCase(dstValue.toString()))
                    return false;
            }

            return true;
        }

        /**
         * This is a linear scan over the keys. If several keys differ only by case, the one met
         * first in keySet order wins. Null means either that no key matched or that the matching
         * key maps to null.
         */
        public static <V> V getStringCaseInsensitive(String str , Map<String, V> params) {
            for (String parameter : params.keySet()) {
                if(str.compareToIgnoreCase(parameter) == 0) {
                    return params.get(parameter);
                }
            }
            return null;
        }
    }

    public static class Math {
        public static int dpToPx(Context context, int dp) {
            // This scales by the physical horizontal dpi over 160 instead of the logical density.
            // For example, an xdpi of 320 turns 10 dp into 20 px.
            return java.lang.Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        }

        public static int pxToDp(Context context, int px) {
            return java.lang.Math.round(px / (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        }

        public static int dpToPx2(Context context, int valueInDp){
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // This uses the logical density, and the cast truncates. For example, at density
            // 2.625, 10 dp becomes 26.25 and then 26.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
        }

        public static int pxToDp2(Context context, int valueInPx){
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The division truncates rather than rounds, unlike pxToDp.
            return (int) (valueInPx / metrics.density);
        }
    }

    public static class Dates {
        /**
         * The time is epoch milliseconds. Unboxing a null Long throws. The Timestamp round trip
         * keeps the same millisecond value.
         */
        public static Calendar getCalendar(Long time) {
            Calendar calendar = Calendar.getInstance();
            // With the zone set to GMT, fields such as HOUR_OF_DAY read in UTC rather than the
            // device's local time.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            Timestamp ts = new Timestamp(time);
            calendar.setTimeInMillis(ts.getTime());
            return calendar;
        }
    }
}
