/*
 * Holds a duration as hours, minutes, seconds and milliseconds plus a sign of 1 or -1, built from
 * numbers or from text. parse reads a digits-only string as seconds and otherwise tries a fixed
 * list of SimpleDateFormat patterns through parseFromString, keeping the first that succeeds.
 * Every path ends in the private parse(long), which splits a millisecond count into the fields,
 * and a zero result comes back as the shared EMPTY instance.
 */
package com.renrovo.divaandroidlib.utils;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.exceptions.ParsingException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class TimeSpan {

    /**
     * All fields zero with sign 1; the parse methods return this same instance for any zero
     * duration.
     */
    public final static TimeSpan EMPTY = new TimeSpan(0, 0, 0, 0, 1);

    private int milliseconds = 0;
    private int seconds = 0;
    private int minutes = 0;
    private int hours = 0;
    private int sign = 1;

    public int getMilliseconds() {
        return this.milliseconds;
    }

    public int getSeconds() {
        return this.seconds;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public int getHours() {
        return this.hours;
    }

    public int getSign() {
        return sign;
    }

    /**
     * Example: sign -1, 30 s and 500 ms give -500 + (-30 × 1000) = -30500.
     */
    public long toMilliseconds() {
        return sign * milliseconds + toSeconds() * 1000L;
    }

    public int toSeconds(){
        return sign * ( seconds + minutes * 60 + hours * 60 * 60 );
    }

    /**
     * Sign is ignored, so a zero span with sign -1 also counts as empty.
     */
    public boolean isEmpty() {
        return (milliseconds ==0&&seconds ==0&&minutes ==0&&hours ==0);
    }

    public TimeSpan(int milliseconds, int seconds, int minutes, int hours, int sign) {
        this.milliseconds = milliseconds;
        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
        this.sign = sign;
    }

    public static TimeSpan parse(String time, Boolean manageNegativeSymbol) throws ParsingException {
        if (TextUtils.isEmpty(time))
            throw new ParsingException("format not allowed");

        // "90" is read as a count of seconds, so 90000 ms are split.
        if (TextUtils.isDigitsOnly(time))
            return parseFromSeconds(Long.parseLong(time));

        // Order matters because SimpleDateFormat may stop before the end of the text; for "-01:30"
        // with manageNegativeSymbol true, the first two patterns fail at a missing colon and
        // "m:ss" yields 90000 ms with sign -1.
        try { return parseFromString("HH:mm:ss.SSS", time, manageNegativeSymbol); }   catch (ParsingException ex) { }
        try { return parseFromString("HH:mm:ss", time, manageNegativeSymbol); }       catch (ParsingException ex) { }
        try { return parseFromString("m:ss", time, manageNegativeSymbol); }           catch (ParsingException ex) { }
        try { return parseFromString("mm:ss", time, manageNegativeSymbol); }          catch (ParsingException ex) { }
        try { return parseFromString("ss.S", time, manageNegativeSymbol); }           catch (ParsingException ex) { }
        try { return parseFromString("ss.SS", time, manageNegativeSymbol); }          catch (ParsingException ex) { }
        try { return parseFromString("ss.SSS", time, manageNegativeSymbol); }          catch (ParsingException ex) { }
        try { return parseFromString("ss", time, manageNegativeSymbol); }             catch (ParsingException ex) { }

        throw new ParsingException("format not allowed");
    }

    @Nullable
    public static TimeSpan parseSafe(String time, Boolean manageNegativeSymbol) {
        try {
            return parse(time, manageNegativeSymbol);
        } catch (Exception ex) {
            return null;
        }
    }

    public static TimeSpan parseFromString(String format, String time, Boolean manageNegativeSymbol) throws ParsingException {

        // Whitespace-only text gets past parse's empty check and ends here as EMPTY rather than an
        // error.
        if (Commons.Strings.isNullOrWhiteSpace(format) || Commons.Strings.isNullOrWhiteSpace(time))
            return EMPTY;

        Long negative = 1L;

        // Without manageNegativeSymbol a leading sign is a non-digit and fails isValidFormat.
        if (manageNegativeSymbol) {
            if (time.charAt(0) == '-') {
                negative = -1L;
                time = time.substring(1);
            } else if (time.charAt(0) == '+') {
                time = time.substring(1);
            }
        }

        if (!isValidFormat(time))
            throw new ParsingException("wrong value format");

        // A fraction shorter than three digits is padded with zeros so "30.5" reads as 500 ms.
        int dot = time.indexOf('.');
        if (dot >= 0 && time.length() - dot - 1 < 3)
            time = (time + "000").substring(0, dot + 4);

        // Cached per pattern and set to GMT, so a time-only parse gives milliseconds since
        // midnight, which equals the duration.
        SimpleDateFormat sdf = formatters.get(format);
        if (sdf == null) {
            sdf = new SimpleDateFormat(format, Locale.ITALY);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            formatters.put(format, sdf);
        }

        long ttime;
        try {
            ttime = sdf.parse(time).getTime();
        } catch (Exception ex) {
            throw new ParsingException(ex);
        }

        return ttime == 0 ? EMPTY : parse(ttime * negative);
    }

    public static TimeSpan parseFromMillis(long milliseconds) {
        return milliseconds == 0 ? EMPTY : parse(milliseconds);
    }

    public static TimeSpan parseFromSeconds(long seconds) {
        return seconds == 0 ? EMPTY : parse(TimeUnit.SECONDS.toMillis(seconds));
    }

    public static TimeSpan parseFromMinutes(long minutes) {
        return minutes == 0 ? EMPTY : parse(TimeUnit.MINUTES.toMillis(minutes));
    }

    public static TimeSpan parseFromHours(long hours) {
        return hours == 0 ? EMPTY : parse(TimeUnit.HOURS.toMillis(hours));
    }

    /**
     * Shared by every call, keyed by pattern text and filled on first use by parseFromString.
     */
    public static HashMap<String, SimpleDateFormat> formatters = new HashMap<>();

    private static boolean isValidFormat(String time) {

        if (!TextUtils.isDigitsOnly(time.replace(":", "").replace(".", "")))
            return false;

        // we do not use milliseconds
        if (time.contains("."))
            time = time.substring(0, time.indexOf("."));

        if (!time.contains(":"))
            return true;

        Pattern pattern = Pattern.compile(":", Pattern.LITERAL);
        // Reversed so index 0 is seconds, 1 minutes and 2 hours; "1:02:03" becomes ["03","02","1"]
        // and passes as h 1 ≤ 23, m 2 ≤ 59, s 3 ≤ 59, while "01:75" fails.
        String[] split = pattern.split(time);
        List<String> list = Arrays.asList(split);
        Collections.reverse(list);
        split = list.toArray(split);

        if (split.length > 3 || split.length <= 0)
            return false;

        try {

            int h = split.length == 3 ? Integer.parseInt(split[2]) : 0;
            int m = split.length >= 2 ? Integer.parseInt(split[1]) : 0;
            int s = split.length >= 2 ? Integer.parseInt(split[0]) : 0;

            return h <= 23 && m <= 59 && s <= 59;

        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Hours come from the whole absolute count, so they are not capped at 23 (90000000 ms gives
     * 25); the other fields come from the Calendar that Commons.Dates.getCalendar returns.
     */
    private static TimeSpan parse(long utc) {
        int sign = 1;
        if (utc < 0) {
            utc = Math.abs(utc);
            sign = -1;
        }

        Calendar calendar = Commons.Dates.getCalendar(utc);

        return new TimeSpan(calendar.get(Calendar.MILLISECOND),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MINUTE),
                (int) TimeUnit.MILLISECONDS.toHours(utc),
                sign);
    }

    /**
     * All four fields and the sign must match, so zero with sign 1 differs from zero with sign -1.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeSpan timeSpan = (TimeSpan) o;

        if (milliseconds != timeSpan.milliseconds) return false;
        if (seconds != timeSpan.seconds) return false;
        if (minutes != timeSpan.minutes) return false;
        if (hours != timeSpan.hours) return false;
        return sign == timeSpan.sign;

    }

}
