package me.syrabex.net;

import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.business.MainTabActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/**
 * The envelope rule of every api call: an answer with status 405/406/407 ends the session in the app (its msg is
 * shown, token and user are cleared, the screens close and the main tabs open for a guest).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest extends AppCase {

	private Store store;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
	}

	@Test
	public void aSessionTheServerEndedSendsTheUserBackAsAGuest() throws Exception {
		AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.nextStarted(AppHarness.logIn("13900000001", "secret1"));
		// The session has to exist on the server and in AppState before its expiry can be forced.
		AppHarness.waitUntil(() -> AppState.getInstance().serverConnected);
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		// The store is only touched under its own lock, as in every other test.
		synchronized (store) {
			// An ExpireTime of 0 makes the next call carrying this token end the session.
			store.sessions.get(AppState.getInstance().token).addProperty("ExpireTime", 0L);
		}

		// Any api call that sends the token would do. This button is simply one the account screen
		// has.
		AppHarness.click(account, R.id.btn_change);

		AppHarness.waitUntil(account::isFinishing);
		assertNull(AppState.getInstance().token);
		assertNull(AppState.getInstance().currentUser);
		// With token and user cleared, the main tabs are started from the screen being closed.
		AppHarness.started(account, MainTabActivity.class);
		AppHarness.waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
