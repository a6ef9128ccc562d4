/*
 * Writes timestamped log lines to a file and to logcat, filtered by a minimum level. Each
 * construction deletes and recreates the log file, then reads the stored level from the
 * PreferenceStore named by LogConstants.LOG_TAG. setLevel saves a new level there but leaves
 * minLevel unchanged until loadLevel runs again. getInstance lazily creates one shared logger.
 */
package me.syrabex.log;

import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

import me.syrabex.app.ModelApplication;
import me.syrabex.storage.PreferenceStore;
import me.syrabex.storage.StorageManager;

public class FileLogger {

    public static FileLogger instance;
    /**
     * Stays 10 only if the constructor fails before loadLevel runs; loadLevel otherwise replaces
     * it with the stored value, or 0 when nothing is stored.
     */
    protected int minLevel = 10;
    /**
     * Null when the file could not be opened, in which case log writes only to logcat.
     */
    protected PrintStream writer = null;

    public static FileLogger getInstance() {
        if (instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    /**
     * Joins a base directory with LogConstants.DIR_NAME and FILE_NAME using "%s/%s/%s".
     */
    protected String buildLogPath() {
        String logPath;

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            logPath = ModelApplication.getInstance().getApplicationInfo().dataDir;
        } else {
            logPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
		logPath = "sdcard/";

        return String.format("%s/%s/%s", logPath, LogConstants.DIR_NAME, LogConstants.FILE_NAME);
    }

    public FileLogger() {
        File file = new File(buildLogPath());

        // Deleting and recreating the file makes each logger start with an empty log; every
        // failure here is swallowed, leaving writer null or minLevel at 10.
        try {
            //ensure directory
            file.getParentFile().mkdirs();

            //ensure vacant file
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            //open print stream
            FileOutputStream output = new FileOutputStream(file, true);
            writer = new PrintStream(output);

            //load level from storage
            loadLevel();
        } catch (Exception e) {
        }
    }

    /**
     * Releases the store back to its pool before parsing; a non-numeric stored value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int loadLevel() throws RemoteException {
        PreferenceStore prefs = StorageManager.getInstance().openStorage(LogConstants.LOG_TAG);
        String levelText = prefs.getStringOrDefault(LogConstants.LEVEL_KEY, "0");
        prefs.release();

        minLevel = Integer.parseInt(levelText);
        return minLevel;
    }

    /**
     * Only persists the level; call loadLevel to apply it to this logger.
     */
    public void setLevel(int level) throws RemoteException {
        PreferenceStore prefs = StorageManager.getInstance().openStorage(LogConstants.LOG_TAG);
        prefs.putString(LogConstants.LEVEL_KEY, String.valueOf(level));
        prefs.commit();
        prefs.release();
    }

    /**
     * Lines at or above minLevel go to the file as "date tag: message", flushed at once, and to
     * logcat at info level whatever their level. For example, with minLevel 5, a level 3 call is
     * dropped and a level 7 call is written.
     */
    public void log(int level, String tag, String message) throws RemoteException {
        if (level >= minLevel) {
            if (writer != null) {
                writer.println(String.format("%s %s: %s", LogConstants.DATE_FORMAT.format(new Date()), tag, message));
                writer.flush();
            }
            Log.i(tag, message);
        }
    }

    public String getLogPath() throws RemoteException {
        return buildLogPath();
    }
}
