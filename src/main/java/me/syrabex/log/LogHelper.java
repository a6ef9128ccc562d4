/*
 * Provides static verbose, debug, info, warn and error methods that take a message text; their
 * bodies are empty, so calling them has no effect.
 */
package me.syrabex.log;

import android.util.Log;

public class LogHelper {

    protected static void printLog(Log log, int level, String format, String text) {
    }

    public static void verbose(String text) {
    }

    public static void debug(String text) {
    }

    public static void info(String text) {
    }

    public static void warn(String text) {
    }

    public static void error(String text) {
    }
}
