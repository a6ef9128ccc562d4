/*
 * Shared names for the logging code: the preference store and key that hold the level, the log
 * directory and file names, and the timestamp pattern for each line.
 */
package me.syrabex.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class LogConstants {

    public static final String LOG_TAG = "me.syrabex.log";
    public static final String LOG_ACTION = "me.syrabex.log.LOG";
    public static final String LEVEL_KEY = "log_level";
    public static final String DIR_NAME = "cleverminder";
    public static final String FILE_NAME = "cleverminder.log";
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd H:m:s");
}
