/*
 * Stand-in for Umeng Analytics' com.umeng.analytics.MobclickAgent. The published com.umeng.sdk:analytics 7.5.3 jar
 * needs com.umeng.sdk:common, whose classes fail bytecode verification under Robolectric, so it cannot be used.
 * This one records page visits locally (nothing is sent anywhere): onResume opens a visit of the screen, onPause
 * closes it and keeps its duration.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	/** A finished visit of a screen. */
	public static final class PageVisit {
		public final String page;
		public final long durationMillis;

		PageVisit(String page, long durationMillis) {
			this.page = page;
			this.durationMillis = durationMillis;
		}
	}

	private static final int MAX_VISITS = 500;
	private static final Map<String, Long> openVisits = new HashMap<String, Long>();
	private static final List<PageVisit> visits = new ArrayList<PageVisit>();

	public static synchronized void onResume(Context context) {
		openVisits.put(context.getClass().getName(), SystemClock.elapsedRealtime());
	}

	public static synchronized void onPause(Context context) {
		String page = context.getClass().getName();
		Long start = openVisits.remove(page);
		if (start == null) {
			return;
		}
		if (visits.size() >= MAX_VISITS) {
			visits.remove(0);
		}
		visits.add(new PageVisit(page, SystemClock.elapsedRealtime() - start));
	}

	/** The visits recorded so far, oldest first. */
	public static synchronized List<PageVisit> getPageVisits() {
		return new ArrayList<PageVisit>(visits);
	}
}
