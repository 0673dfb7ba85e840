/*
 * Writes messages to Android's log under the single tag DIVA, prefixing each with the simple class
 * name, method and line of the code that called the logger; null input is logged as a placeholder
 * instead.
 */
package com.renrovo.divaandroidlib.logging;

import android.util.Log;

import com.renrovo.divaandroidlib.Commons;

public class Logger {

    private static final String ERROR = "ERROR";
    private static  final String INFO = "INFO";
    private static final String DIVA = "DIVA";

    private static String prefix()
    {
        String fullClassName = Thread.currentThread().getStackTrace()[4].getClassName();
        String methodName = Thread.currentThread().getStackTrace()[4].getMethodName();
        int lineNumber = Thread.currentThread().getStackTrace()[4].getLineNumber();
        // A name with no dot gives lastIndexOf -1, so the substring starts at 0 and keeps the
        // whole name.
        fullClassName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        return fullClassName + "." + methodName + ":" + lineNumber + " ";
    }

    public static void info(String message)
    {
        String s_message = message;
        if(Commons.Strings.isNullOrEmpty(s_message)) {
            s_message = "(null)";
        }
        Log.i(DIVA, prefix() + s_message);
    }

    /**
     * Unlike the String overload, an empty string from toString is logged as is rather than
     * replaced.
     */
    public static void info(Object message)
    {
        String s_message = "(null)";
        if(message != null){
            s_message = message.toString();
        }
        Log.i(DIVA, prefix() + s_message);
    }

    public static void debug(String message)
    {
        String s_message = message;
        if(Commons.Strings.isNullOrEmpty(s_message)) {
            s_message = "(null)";
        }
        Log.d(DIVA, prefix() + s_message);
    }

    public static void debug(Object message)
    {
        String s_message = "(null)";
        if(message != null){
            s_message = message.toString();
        }
        Log.d(DIVA, prefix() + s_message);
    }

    public static void error(String message)
    {
        String s_message = message;
        if(Commons.Strings.isNullOrEmpty(s_message)) {
            s_message = "(null or empty)";
        }
        Log.e(DIVA, prefix() + s_message);
    }

    public static void error(Throwable message)
    {
        String s_message = "(null)";
        if(message != null){
            s_message = message.toString();
        }
        Log.e(DIVA, prefix() + s_message);
    }
}
