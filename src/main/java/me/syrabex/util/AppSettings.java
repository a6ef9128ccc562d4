package me.syrabex.util;

/** Global values shared by the screens. */
public class AppSettings {
	/** month shown by the schedule and its calendar grid, "yyyy-MM" */
	public static String currentMonth;
	/** month of the notice date picker, "yyyy-MM" */
	public static String yearMonth;
	/** file of the last photo taken by the camera */
	public static String photoPath;
	/** the user left the app with the home key */
	public static boolean leftApp;
	/** no screen of the app is started */
	public static boolean inBackground;
}
