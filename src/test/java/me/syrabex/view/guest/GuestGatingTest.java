package me.syrabex.view.guest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.HomePageActivity;
import me.syrabex.view.ModelHomePageActivity;

/** J46: a guest is sent to LoginActivity by what needs an account (the main tabs: MainTabActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class GuestGatingTest extends AppCase {

	@Before
	public void setUp() throws Exception {
		AppHarness.reset();
	}

	@Test
	public void aGuestIsSentToLogInFromTheHomePageAndAModelsPage() throws Exception {
		// The model exists only so her UserID can go into the link. Nobody logs in, so the app
		// stays a guest.
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();

		home.findViewById(R.id.iv_send_annc).performClick();
		AppHarness.started(home, LoginActivity.class);
		// the service line needs no account
		home.findViewById(R.id.iv_contact).performClick();
		Intent dial = AppHarness.nextStarted(home);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number dialled is read from AppState's citysConfig, not fixed in the test.
		assertEquals("tel:" + AppState.getInstance().citysConfig.officalPhone, dial.getDataString());

		// a model in the home page's grid opens as goto://model.<id>
		AppState.getInstance().handleDeepLink(home, "goto://model." + model.get("UserID").getAsLong(), false);
		Intent page = AppHarness.started(home, ModelHomePageActivity.class).intent;
		ModelHomePageActivity modelPage = Robolectric.buildActivity(ModelHomePageActivity.class, page).setup().get();
		AppHarness.click(modelPage, R.id.lly_ly);
		AppHarness.started(modelPage, LoginActivity.class);
	}
}
