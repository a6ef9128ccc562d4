package me.syrabex.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.syrabex.util.AppSettings;

/**
 * Counts the started screens: with none started the app is in the background (AppSettings.inBackground).
 * The list of open screens is kept by BaseActivity.
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	final ModelApplication app;
	private int started;

	ActivityLifecycleTracker(ModelApplication app) {
		this.app = app;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		started++;
		AppSettings.inBackground = false;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (started > 0) {
			started--;
		}
		if (started == 0) {
			AppSettings.inBackground = true;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
