/*
 * Tests the settings screen, reached from the account tab of either role, once for a model and
 * once for a business user. Each test resets the backend store, creates and logs in a user, then
 * moves from screen to screen. At each step it clicks a button, takes the intent the current
 * activity recorded as started, and builds the next activity from that intent with Robolectric, so
 * each step uses the extras the app itself passed. The model test checks the account management
 * and about screens; the business test submits feedback and checks what the store recorded.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.view.AboutActivity;
import me.syrabex.view.business.BNMyAccountActivity;

/** J45: the settings, opened from the account tab by its settings button (the same screen for both roles). */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppCase {

	/**
	 * Backend store returned by the reset; the tests read it to see what requests wrote.
	 */
	private Store store;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
	}

	/**
	 * Opens the given account tab, presses its settings button and builds SettingsActivity from
	 * the intent the tab started, so the settings screen receives whatever extras the tab passed.
	 */
	private static SettingsActivity openSettings(Class<? extends Activity> accountTab) throws Exception {
		Activity account = Robolectric.buildActivity(accountTab).setup().get();
		AppHarness.click(account, R.id.btn_md_set);
		Intent intent = AppHarness.started(account, SettingsActivity.class).intent;
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	/**
	 * Same click-then-build step for any screen: the new activity is built from the intent that
	 * from recorded as started, not from a fresh intent.
	 */
	private static <T extends Activity> T open(Activity from, int button, Class<T> screen) throws Exception {
		AppHarness.click(from, button);
		return Robolectric.buildActivity(screen, AppHarness.started(from, screen).intent).setup().get();
	}

	@Test
	public void accountManagementShowsThePhoneAndAboutTheVersion() throws Exception {
		AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.nextStarted(AppHarness.logIn("13900000001", "secret1"));
		SettingsActivity settings = openSettings(MDMyAccountActivity.class);

		AccountManagementActivity account = open(settings, R.id.lly_userManagement, AccountManagementActivity.class);
		// The shown phone number must be the one the user was created and logged in with.
		assertEquals("13900000001", AppHarness.text(account.getWindow().getDecorView(), R.id.txt_phoneNumber));

		AboutActivity about = open(settings, R.id.btn_about, AboutActivity.class);
		assertEquals("1.7.1", AppHarness.text(about.getWindow().getDecorView(), R.id.txt_vison));
	}

	/** Feedback goes to model/suggestion for either role (the one feedback screen calls it). */
	@Test
	public void aBusinessSendsFeedback() throws Exception {
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		AppHarness.nextStarted(AppHarness.logIn("13900000002", "secret1"));
		SettingsActivity settings = openSettings(BNMyAccountActivity.class);

		FeedbackActivity feedback = open(settings, R.id.btn_feedback, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.edt_content)).setText("希望增加夜间模式");
		AppHarness.click(feedback, R.id.btn_comit);

		// Waits for the feedback screen to start finishing; the toast and the store are checked
		// only after that.
		AppHarness.waitUntil(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Reads the suggestions while holding the store's lock.
		synchronized (store) {
			assertEquals(1, store.suggestions.size());
			JsonObject s = store.suggestions.values().iterator().next();
			assertEquals("希望增加夜间模式", Store.s(s, "Suggestion"));
			// The suggestion must be tied to the logged-in business's UserID.
			assertTrue(Store.l(s, "UserID") == Store.l(business, "UserID"));
		}
	}
}
