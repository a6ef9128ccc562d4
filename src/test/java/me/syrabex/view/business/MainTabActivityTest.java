/*
 * Checks which activity each bottom radio button of MainTabActivity leads to for a guest, a
 * logged-in model and a logged-in business. Each test resets the backend and logs in where needed.
 * It then waits for AppState to report the server connection before building the tab screen.
 * openTab reads the intent of the selected tab and builds that activity, so its own setup runs
 * too.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.ConversationListActivity;
import me.syrabex.view.HomePageActivity;
import me.syrabex.view.PiazzaActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.view.model.MDMyAccountActivity;
import me.syrabex.view.model.MDMyWorkActivity;

/**
 * The main screen and its tabs, for a guest, a model and a business (logged in on LoginActivity). Robolectric's
 * TabHost doesn't host the tabs' activities, so each tab that a radio button selects is opened from its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest extends AppCase {

	@Before
	public void setUp() throws Exception {
		// AppState is a singleton that outlives each test, so the search text an earlier test left
		// is cleared along with the backend.
		AppHarness.reset();
		AppState.getInstance().searchText = null;
	}

	/** Selects a tab and opens the activity it holds; returns it. */
	private static Activity openTab(MainTabActivity main, int button, Class<? extends Activity> expected) {
		AppHarness.click(main, button);
		// The current tab spec's content intent is what the TabHost would launch inside the tab;
		// the assertion below fails the test if the button chose another activity.
		Intent intent = shadowOf(main.getTabHost()).getCurrentTabSpec() == null ? null
				: shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so a tab screen that fails while opening fails
		// the test here.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void aGuestSeesTheHomePageAndIsSentToLogInElsewhere() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		openTab(main, R.id.radio_button0, HomePageActivity.class);
		// For a guest this button does not switch to a tab but starts LoginActivity, read from the
		// next started activity.
		AppHarness.click(main, R.id.radio_button1);
		assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void aModelGetsTheModelTabs() throws Exception {
		AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.logIn("13900000001", "secret1");
		// The tab set depends on the logged-in role, so the main screen is built only after the
		// log-in has connected to the server.
		AppHarness.waitUntil(() -> AppState.getInstance().serverConnected);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		openTab(main, R.id.radio_button1, MDMyWorkActivity.class);
		openTab(main, R.id.radio_button2, ConversationListActivity.class);
		openTab(main, R.id.radio_button3, MDMyAccountActivity.class);
		openTab(main, R.id.radio_button4, PiazzaActivity.class);
		openTab(main, R.id.radio_button0, HomePageActivity.class);
	}

	@Test
	public void aBusinessGetsTheBusinessTabs() throws Exception {
		AppHarness.user("business", "13900000002", "星河商家", "secret1");
		AppHarness.logIn("13900000002", "secret1");
		AppHarness.waitUntil(() -> AppState.getInstance().serverConnected);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Same buttons as for a model, but the first and third lead to the business versions of
		// the work and account screens.
		openTab(main, R.id.radio_button1, BNMyWorkActivity.class);
		openTab(main, R.id.radio_button2, ConversationListActivity.class);
		openTab(main, R.id.radio_button3, BNMyAccountActivity.class);
		openTab(main, R.id.radio_button4, PiazzaActivity.class);
	}
}
