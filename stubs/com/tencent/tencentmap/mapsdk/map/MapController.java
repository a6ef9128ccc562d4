/* Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.map.MapController: moves its MapView. */
package com.tencent.tencentmap.mapsdk.map;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint center) {
		mapView.center = center;
		mapView.invalidate();
	}

	public void animateTo(GeoPoint center) {
		setCenter(center);
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
		mapView.invalidate();
	}
}
