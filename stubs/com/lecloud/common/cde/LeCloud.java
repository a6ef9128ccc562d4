/*
 * Stand-in for the LeCloud SDK's com.lecloud.common.cde.LeCloud, which starts the SDK's local streaming service
 * (CDE). The stand-in player streams straight from the backend, so init only keeps the application context.
 */
package com.lecloud.common.cde;

import android.content.Context;

public final class LeCloud {
	private static Context appContext;

	private LeCloud() {
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static boolean isInitialized() {
		return appContext != null;
	}
}
