/*
 * Opens the contact form from the home page of a logged-in business. It checks that saving with
 * empty content leaves the form open, then saves a typed demand and checks that it reaches the
 * backend's notice messages.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.view.HomePageActivity;

/** J17: a business asks customer service to publish a notice for it ("联系客服" on the home page). */
@RunWith(RobolectricTestRunner.class)
public class QuickReleaseActivityTest extends AppCase {

	@Test
	public void theDemandIsSentAndTheFormCloses() throws Exception {
		Store store = AppHarness.reset();
		AppHarness.user("business", "13900000002", "星河商家", "secret1");
		AppHarness.logIn("13900000002", "secret1");
		// Drops the activities started during log-in, so nextStarted returns the one the home
		// page's contact icon starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		AppHarness.tap(home, R.id.iv_contact);
		Intent intent = AppHarness.nextStarted(home);
		assertEquals(QuickReleaseActivity.class.getName(), intent.getComponent().getClassName());
		QuickReleaseActivity form = Robolectric.buildActivity(QuickReleaseActivity.class, intent).setup().get();

		AppHarness.click(form, R.id.btn_save); // nothing typed: not sent
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.edt_content)).setText("下周六上海车展，需要两位女模特");
		AppHarness.click(form, R.id.btn_save);
		// The form finishes only after the request is answered, so waiting on it orders the store
		// read after the write.
		AppHarness.waitUntil(form::isFinishing);
		synchronized (store) {
			// Reads the first stored message; the reset backend holds only this one.
			assertEquals("下周六上海车展，需要两位女模特", Store.s(store.noticeMessages.values().iterator().next(), "Msg"));
		}
	}
}
