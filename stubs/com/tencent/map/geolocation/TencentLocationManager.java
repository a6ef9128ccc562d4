/*
 * Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationManager. It has no positioning:
 * it always reports one fixed position (Tiananmen Square, Beijing) to the listener, on the main thread, at once and
 * then every request interval until removeUpdates(..).
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {

	public static final double FIXED_LATITUDE = 39.908692;
	public static final double FIXED_LONGITUDE = 116.397477;

	private static TencentLocationManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<TencentLocationListener, Runnable> updates = new HashMap<TencentLocationListener, Runnable>();

	private TencentLocationManager(Context context) {
	}

	public static synchronized TencentLocationManager getInstance(Context context) {
		if (instance == null) {
			instance = new TencentLocationManager(context.getApplicationContext());
		}
		return instance;
	}

	/** Returns 0 (registered). */
	public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
		// Registration always succeeds with 0 here, and the listener gets the same fixed point
		// every time. The SDK's requestLocationUpdates instead returns a nonzero error code when
		// it cannot register, and it reports real fixes.
		removeUpdates(listener);
		Runnable report = new Runnable() {
			@Override
			public void run() {
				listener.onLocationChanged(new FixedLocation(request.getRequestLevel()), 0, "");
				handler.postDelayed(this, request.getInterval());
			}
		};
		updates.put(listener, report);
		handler.post(report);
		return 0;
	}

	public void removeUpdates(TencentLocationListener listener) {
		Runnable report = updates.remove(listener);
		if (report != null) {
			handler.removeCallbacks(report);
		}
	}

	private static final class FixedLocation implements TencentLocation {
		private final int level;
		private final long time = System.currentTimeMillis();

		FixedLocation(int level) {
			this.level = level;
		}

		public double getLatitude() {
			return FIXED_LATITUDE;
		}

		public double getLongitude() {
			return FIXED_LONGITUDE;
		}

		public double getAltitude() {
			return 0;
		}

		public float getAccuracy() {
			return 0;
		}

		public String getName() {
			return level >= TencentLocationRequest.REQUEST_LEVEL_NAME ? "天安门广场" : "";
		}

		public String getAddress() {
			return level >= TencentLocationRequest.REQUEST_LEVEL_NAME ? "北京市东城区东长安街" : "";
		}

		public String getProvider() {
			return "fixed";
		}

		public long getTime() {
			return time;
		}
	}
}
