// Stand-in for the legacy Conviva SDK 2.x (com.conviva.api, not served): called members only; keeps sessions and player state locally, sends nothing.
package com.conviva.api;

public class SystemSettings {
    public enum LogLevel { DEBUG, INFO, WARNING, ERROR, NONE }

    public LogLevel logLevel = LogLevel.NONE;
    public boolean allowUncaughtExceptions = true;
}
