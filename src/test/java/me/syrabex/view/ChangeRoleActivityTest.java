/*
 * Opens ChangeRoleActivity the way the account tabs do and checks two kinds of change. A user
 * flagged with both roles switches at once and goes back to the main tabs. A business with one
 * role only files a request to become a model, so its Role stays business.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.business.BNMyAccountActivity;
import me.syrabex.view.business.MainTabActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/** J8: ChangeRoleActivity, opened by the account tab's "change role" button (after model|business/getMyInfo). */
@RunWith(RobolectricTestRunner.class)
public class ChangeRoleActivityTest extends AppCase {

	private Store store;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
	}

	/**
	 * Builds the given account tab and clicks its change button. The screen must be started for a
	 * result with request code 333, and it is then built from that intent.
	 */
	private static ChangeRoleActivity openChangeRole(Class<? extends Activity> accountTab) throws Exception {
		Activity account = Robolectric.buildActivity(accountTab).setup().get();
		AppHarness.click(account, R.id.btn_change);
		IntentForResult opened = AppHarness.started(account, ChangeRoleActivity.class);
		assertEquals(333, opened.requestCode);
		return Robolectric.buildActivity(ChangeRoleActivity.class, opened.intent).setup().get();
	}

	@Test
	public void aModelWithBothRolesSwitchesToBusiness() throws Exception {
		JsonObject user = AppHarness.user("model", "13900000001", "小美", "secret1");
		synchronized (store) {
			// DoubleRole 1 gives the user both roles, which the screen shows under a different
			// title than the business's request.
			user.addProperty("DoubleRole", 1);
		}
		// The screen started by the log in is taken and dropped, so later started-screen checks
		// see only what follows.
		AppHarness.nextStarted(AppHarness.logIn("13900000001", "secret1"));
		ChangeRoleActivity change = openChangeRole(MDMyAccountActivity.class);
		assertEquals("切换身份", AppHarness.text(change.getWindow().getDecorView(), R.id.title));

		AppHarness.click(change, R.id.btn_comit);
		AppHarness.waitUntil(change::isFinishing);
		// The switch changes both the app's cached user and the backend's record.
		assertEquals("business", AppState.getInstance().currentUser.Role);
		synchronized (store) {
			assertEquals("business", Store.s(user, "Role"));
		}
		AppHarness.started(change, MainTabActivity.class);
	}

	@Test
	public void aBusinessAppliesToBecomeAModel() throws Exception {
		JsonObject user = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		AppHarness.nextStarted(AppHarness.logIn("13900000002", "secret1"));
		ChangeRoleActivity change = openChangeRole(BNMyAccountActivity.class);
		assertEquals("变更身份", AppHarness.text(change.getWindow().getDecorView(), R.id.title));

		// nothing is sent before the other role is picked
		AppHarness.click(change, R.id.btn_comit);
		// With the current role still picked, submitting only shows a toast, and the stored
		// RoleState is left as it was.
		assertEquals("您未修改您的身份", ShadowToast.getTextOfLatestToast());
		synchronized (store) {
			assertNotEquals("request_m", Store.s(user, "RoleState"));
		}

		// Picking txt_model selects the other role, so the second submit is sent.
		AppHarness.click(change, R.id.txt_model);
		AppHarness.click(change, R.id.btn_comit);
		// Once the request is accepted the submit button is hidden and the model option's label
		// shows the pending state.
		AppHarness.waitUntil(() -> change.findViewById(R.id.btn_comit).getVisibility() == View.GONE);
		assertEquals("变更为艺人审核中", AppHarness.text(change.getWindow().getDecorView(), R.id.txt_model));
		synchronized (store) {
			assertEquals("request_m", Store.s(user, "RoleState"));
			// Only RoleState becomes request_m; Role is still business.
			assertEquals("business", Store.s(user, "Role"));
		}
	}
}
