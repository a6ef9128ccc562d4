/*
 * Moves the map to a location fix: converts the fix from degrees to integer microdegrees for
 * GeoPoint, recenters activity.mapView, then posts a MapRefreshTask to the activity's handler.
 */
package me.syrabex.view;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;

class LocationUpdateTask implements Runnable {

	final SOSOLocationActivity activity;
	private final TencentLocation location;

	LocationUpdateTask(SOSOLocationActivity activity, TencentLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void run() {
		// The int cast truncates, so latitude 31.2345678 becomes 31234567.
		final GeoPoint mGeoPoint = new GeoPoint((int) (this.location.getLatitude() * 1e6),
				(int) (this.location.getLongitude() * 1e6));

		this.activity.mapView.getController().setCenter(mGeoPoint);
		this.activity.handler.post(activity.new MapRefreshTask());
	}

}
