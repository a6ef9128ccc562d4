/*
 * Robolectric tests of how the app handles answers from the api. The first test expires a live
 * session in the backend's store and taps an action that calls the server. The second stops the
 * backend and puts a bare HTTP server on the same port, which answers every path with an HTML 502
 * page.
 */
package me.syrabex.net;

import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import backend.Backend;
import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.business.MainTabActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/**
 * The envelope rule of every api call: an answer with status 405/406/407 ends the session in the app (its msg is
 * shown, token and user are cleared, the screens close and the main tabs open for a guest); an answer that is no
 * envelope at all (a proxy's error page) still reaches the screen's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest extends AppCase {

	private Store store;

	@Before
	public void setUp() throws Exception {
		// Resets the backend and returns its store, so each test starts from empty data.
		store = AppHarness.reset();
	}

	@Test
	public void aSessionTheServerEndedSendsTheUserBackAsAGuest() throws Exception {
		AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.nextStarted(AppHarness.logIn("13900000001", "secret1"));
		// Waits for the login to finish so the token exists before the account screen is built.
		AppHarness.waitUntil(() -> AppState.getInstance().serverConnected);
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		// Backend threads share the store, so the session is changed under its lock; an ExpireTime
		// of 0 makes the server treat the session as ended on the next call.
		synchronized (store) {
			store.sessions.get(AppState.getInstance().token).addProperty("ExpireTime", 0L);
		}

		// The tap sends a request that meets the expired session.
		AppHarness.click(account, R.id.btn_change);

		AppHarness.waitUntil(account::isFinishing);
		assertNull(AppState.getInstance().token);
		assertNull(AppState.getInstance().currentUser);
		AppHarness.started(account, MainTabActivity.class);
		AppHarness.waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aProxysErrorPageStillTellsTheScreenTheNetworkFailed() throws Exception {
		// Stopping the backend frees its port, so the HTML server can bind to the address the app
		// already uses.
		Backend.stop();
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", AppHarness.port()), 0);
		proxy.createContext("/", exchange -> {
			byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes("utf-8");
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			// The body is HTML sent with status 502, so nothing in it can be read as a JSON
			// envelope.
			exchange.sendResponseHeaders(502, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		proxy.start();
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.edt_phone)).setText("13900000001");
			((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
			AppHarness.click(login, R.id.btn_login);
			// Passes only if the login screen's own failure message was toasted, which shows its
			// callback ran.
			AppHarness.waitUntil(() -> LoginActivity.wfresult.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			proxy.stop(0);
			Backend.start(AppHarness.port());
		}
	}
}
