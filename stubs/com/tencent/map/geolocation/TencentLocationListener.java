/* Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationListener. */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
	/** error 0 = ok. */
	void onLocationChanged(TencentLocation location, int error, String reason);

	void onStatusUpdate(String name, int status, String desc);
}
