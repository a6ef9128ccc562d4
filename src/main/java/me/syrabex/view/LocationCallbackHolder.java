/*
 * Process-wide holder for one Rong location callback. init creates the single instance once and
 * ignores its context, and getInstance returns null until init has run.
 */
package me.syrabex.view;

import android.content.Context;

import io.rong.imkit.RongIM.LocationProvider.LocationCallback;

/**
 * 保存融云发送位置的回调，直到位置界面（SOSOLocationActivity）返回位置
 */
public class LocationCallbackHolder {

	private static LocationCallbackHolder instance = null;

	private LocationCallback callback;

	public static void init(Context context) {
		if (instance == null) {
			synchronized (LocationCallbackHolder.class) {
				if (instance == null) {
					instance = new LocationCallbackHolder();
				}
			}
		}
	}

	public static LocationCallbackHolder getInstance() {
		return instance;
	}

	public LocationCallback getCallback() {
		return callback;
	}

	/**
	 * A new callback replaces the previous one, and nothing here clears it after use.
	 */
	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}
}
