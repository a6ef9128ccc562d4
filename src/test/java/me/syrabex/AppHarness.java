package me.syrabex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.app.ModelApplication;
import me.syrabex.util.PasswordHasher;

/**
 * What the tests share: the backend stand-in on this machine with the app's server setting pointed at it (set before
 * Robolectric creates ModelApplication, which calls the server at its start), and waiting for the answers, which
 * come on the http pool and then on the main looper.
 */
public final class AppHarness {
	private static int port;

	static {
		try {
			port = Backend.start(0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("model.server", "http://127.0.0.1:" + port + "/model_main/");
	}

	private AppHarness() {
	}

	public static int port() {
		return port;
	}

	/** An empty backend and no session in the app: call it in a @Before (it runs after ModelApplication starts). */
	public static Store reset() throws Exception {
		Backend.stop();
		Backend.start(port);
		ModelApplication.activities.clear();
		// the screens and dialogs of an earlier test are gone with its looper
		BaseActivity.mContext = null;
		AppState.getInstance().dialog = null;
		AppState.getInstance().token = null;
		AppState.getInstance().currentUser = null;
		AlbumManager.getInstance(); // the launcher's first call sets it up (common/getFirstPage_v5)
		return Backend.store();
	}

	/** Runs the main looper until cond holds. */
	public static void waitUntil(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** A user as user/register stores it; returns the record. */
	public static JsonObject user(String role, String phone, String nickName, String password) {
		Store store = Backend.store();
		synchronized (store) {
			JsonObject user = new JsonObject();
			long id = store.nextId("users");
			user.addProperty("UserID", id);
			user.addProperty("Role", role);
			user.addProperty("NickName", nickName);
			user.addProperty("Phone", phone);
			user.addProperty("Passsword", PasswordHasher.hash(password));
			user.addProperty("UserState", "normal");
			user.addProperty("CreateTime", store.now());
			store.users.put(id, user);
			return user;
		}
	}

	/** Logs in on LoginActivity, and waits until LoginHandler has set the session and the screen has closed. */
	public static LoginActivity logIn(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		click(login, R.id.btn_login);
		waitUntil(login::isFinishing);
		return login;
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
