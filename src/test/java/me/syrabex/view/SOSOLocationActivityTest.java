/*
 * Exercises SOSOLocationActivity in both directions without the backend. The chat's location
 * provider opens it to send the current place through a callback, and an intent carrying a
 * LocationMessage opens it to show a received place. Each test idles the main looper so queued
 * location work runs before the screen is checked.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.LocationProvider.LocationCallback;
import io.rong.message.LocationMessage;
import me.syrabex.AppCase;
import me.syrabex.app.ModelApplication;

/**
 * J14: location messages in a chat, through the Tencent location stand-in (it always reports one fixed place).
 * No backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SOSOLocationActivityTest extends AppCase {

	@After
	public void tearDown() {
		// ModelApplication.activities is static, so the screens opened here are dropped after each
		// test.
		ModelApplication.activities.clear();
	}

	/** The chat's location button (RongIM's location provider) opens the screen; it locates and sends the place. */
	@Test
	public void theCurrentPlaceIsSent() {
		Application app = RuntimeEnvironment.getApplication();
		// Both are set up on the application before RongIM's location provider is asked for.
		RongEventHandler.init(app);
		LocationCallbackHolder.init(app);
		// A one-element array, so the anonymous callback can hand the message out to the test.
		final LocationMessage[] sent = new LocationMessage[1];
		Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
		RongIM.getLocationProvider().onStartLocation(chat, new LocationCallback() {
			@Override
			public void onSuccess(LocationMessage message) {
				sent[0] = message;
			}

			@Override
			public void onFailure(String msg) {
			}
		});
		// The provider starts the location screen from the chat activity rather than returning a
		// place at once.
		Intent opened = shadowOf(chat).getNextStartedActivity();
		assertEquals(SOSOLocationActivity.class.getName(), opened.getComponent().getClassName());

		SOSOLocationActivity screen = Robolectric.buildActivity(SOSOLocationActivity.class, opened).setup().get();
		// Runs queued main-thread work, including the location update, so the send button has its
		// final visibility before it is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, screen.sendButton.getVisibility());
		screen.sendButton.performClick();

		assertNotNull(sent[0]);
		// The message carries the constants TencentLocationManager reports, within 1e-6.
		assertEquals(TencentLocationManager.FIXED_LATITUDE, sent[0].getLat(), 1e-6);
		assertEquals(TencentLocationManager.FIXED_LONGITUDE, sent[0].getLng(), 1e-6);
		assertTrue(sent[0].getPoi().contains("天安门广场"));
		// Sending also finishes the screen.
		assertTrue(screen.isFinishing());
	}

	/** A received location message, tapped in the chat, is shown on the map (RongEventHandler.onMessageClick). */
	@Test
	public void aReceivedPlaceIsShown() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SOSOLocationActivity.class);
		intent.putExtra("location", LocationMessage.obtain(31.2304, 121.4737, "上海市人民广场",
				Uri.parse("http://st.map.soso.com/api?size=480*240&center=121.4737,31.2304&zoom=16")));
		SOSOLocationActivity screen = Robolectric.buildActivity(SOSOLocationActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("上海市人民广场", screen.addressText.getText().toString());
		// getLatitudeE6 is in millionths of a degree: 31230400 / 1e6 = 31.2304.
		assertEquals(31.2304, screen.mapView.getMapCenter().getLatitudeE6() / 1e6, 1e-5);
		// A received place is only shown, so the send button is hidden.
		assertEquals(View.GONE, screen.sendButton.getVisibility());
	}
}
