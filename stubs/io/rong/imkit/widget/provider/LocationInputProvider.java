/* Stand-in for RongCloud IMKit 2.x io.rong.imkit.widget.provider.LocationInputProvider: asks the app's location
 * provider (RongIM.setLocationProvider) for a position and sends it as a LocationMessage. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

public class LocationInputProvider extends InputProvider.ExtendProvider {

	public LocationInputProvider(RongContext context) {
		super(context);
	}

	@Override
	public CharSequence getTitle(Context context) {
		return "位置";
	}

	@Override
	public void onPluginClick(View view) {
		RongIM.LocationProvider provider = RongIM.getLocationProvider();
		if (provider == null) {
			return;
		}
		provider.onStartLocation(view.getContext(), new RongIM.LocationProvider.LocationCallback() {
			@Override
			public void onSuccess(LocationMessage message) {
				publish(message);
			}

			@Override
			public void onFailure(String msg) {
			}
		});
	}
}
