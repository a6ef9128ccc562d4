/*
 * In view mode the map centres on the received LocationMessage and MapRefreshTask shows its
 * address. Otherwise the activity asks for location updates, builds a LocationMessage from the
 * first successful fix, and hands it to the callback held in LocationCallbackHolder when send is
 * pressed. locationManager is set only in the second mode. The send button stays hidden until
 * MapRefreshTask runs outside view mode with a message.
 */
package me.syrabex.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;

import io.rong.imkit.RongIM.LocationProvider.LocationCallback;
import io.rong.message.LocationMessage;
import me.syrabex.model_client.R;

/**
 * 聊天中的位置消息：带 "location" 时显示收到的位置，否则定位当前位置并发送
 */
public class SOSOLocationActivity extends BaseActivity implements TencentLocationListener, View.OnClickListener {

	MapView mapView;
	TextView backButton;
	TextView sendButton;
	TextView addressText;
	/**
	 * Created along with the activity, so the tasks posted to it run on the main thread.
	 */
	Handler handler = new Handler();
	/** 显示或要发送的位置 */
	LocationMessage locationMessage;
	/** 查看收到的位置时为 true */
	boolean viewOnly;
	TencentLocationManager locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soso_location);

		mapView = (MapView) findViewById(R.id.map);
		backButton = (TextView) findViewById(R.id.btn_back);
		sendButton = (TextView) findViewById(R.id.btn_send);
		addressText = (TextView) findViewById(R.id.txt_address);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		mapView.getController().setZoom(16);

		locationMessage = getIntent().getParcelableExtra("location");
		viewOnly = locationMessage != null;
		sendButton.setVisibility(View.GONE);
		if (viewOnly) {
			// 查看收到的位置
			mapView.getController().setCenter(new GeoPoint((int) (locationMessage.getLat() * 1e6),
					(int) (locationMessage.getLng() * 1e6)));
			// Posted so that it runs after onCreate returns.
			handler.post(new MapRefreshTask());
		} else {
			// 定位当前位置，定位到后才能发送
			TencentLocationRequest request = TencentLocationRequest.create().setInterval(5000)
					.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_NAME);
			locationManager = TencentLocationManager.getInstance(this);
			locationManager.requestLocationUpdates(request, this);
		}
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		if (error == 0 && location != null) {
			// Updates stop after the first fix with error 0, so later fixes never replace the
			// message.
			locationManager.removeUpdates(this);
			String poi = location.getName();
			if (location.getAddress() != null && location.getAddress().length() > 0) {
				// The poi is the address followed by the name, with no separator: address "A" and
				// name "B" give "AB".
				poi = location.getAddress() + poi;
			}
			locationMessage = LocationMessage.obtain(location.getLatitude(), location.getLongitude(), poi,
					Uri.parse(getMapImageUrl(location.getLatitude(), location.getLongitude())));
			handler.post(new LocationUpdateTask(this, location));
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	/** 位置消息显示的地图小图 */
	static String getMapImageUrl(double lat, double lng) {
		// Longitude is written before latitude in both center and markers, at the same zoom of 16
		// as the map view.
		return "http://st.map.soso.com/api?size=480*240&center=" + lng + "," + lat + "&zoom=16&markers=" + lng
				+ "," + lat;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			LocationCallback callback = LocationCallbackHolder.getInstance().getCallback();
			// Without a callback or a fix nothing is sent, but the screen still closes.
			if (callback != null && locationMessage != null) {
				callback.onSuccess(locationMessage);
				// The callback is cleared after one use so that it cannot fire twice.
				LocationCallbackHolder.getInstance().setCallback(null);
			}
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			// Stops the updates if the screen closes before any fix arrives; in view mode there is
			// no manager.
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	/**
	 * 地图移到位置后，显示地址
	 */
	class MapRefreshTask implements Runnable {
		@Override
		public void run() {
			mapView.invalidate();
			if (locationMessage != null) {
				addressText.setText(locationMessage.getPoi());
				if (!viewOnly) {
					sendButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
