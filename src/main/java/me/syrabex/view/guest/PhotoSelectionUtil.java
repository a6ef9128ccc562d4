package me.syrabex.view.guest;

/**
 * Forgets the last pick before a new one is started; the callers call both: reset(); clear();
 */
public class PhotoSelectionUtil {

	/** the decoded pictures of the last pick */
	public static void reset() {
		// Empties only the shared bitmap list. The paths remain until clear() is called.
		ImageUtils.bitmaps.clear();
	}

	/** the paths of the last pick */
	public static void clear() {
		ImageUtils.selectedPaths.clear();
	}
}
