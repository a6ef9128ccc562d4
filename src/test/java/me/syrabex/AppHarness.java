package me.syrabex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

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
			// Port 0 lets the backend pick a free port. reset restarts it on this same port, so
			// model.server stays valid.
			port = Backend.start(0);
		} catch (Exception e) {
			// If the backend fails to start, loading the class fails, and so does every test that
			// uses it.
			throw new IllegalStateException(e);
		}
		// This is set while the class loads, which happens before ModelApplication reads the
		// setting.
		System.setProperty("model.server", "http://127.0.0.1:" + port + "/model_main/");
	}

	private AppHarness() {
	}

	public static int port() {
		return port;
	}

	/** An empty backend and no session in the app: call it in a @Before (it runs after ModelApplication starts). */
	public static Store reset() throws Exception {
		// no request of the app in flight while the stand-in restarts: one cut at that moment can leave the app's single
		// http worker waiting for an answer until its 350 s read timeout, and every later test with it
		if (me.syrabex.net.HttpManager.instance != null) {
			java.lang.reflect.Field pool = me.syrabex.net.HttpManager.class.getDeclaredField("executor");
			pool.setAccessible(true);
			java.util.concurrent.ThreadPoolExecutor http = (java.util.concurrent.ThreadPoolExecutor) pool.get(me.syrabex.net.HttpManager.instance);
			// The wait is capped at 5 s. After that, the backend restarts anyway.
			long end = System.currentTimeMillis() + 5000;
			while ((http.getActiveCount() > 0 || !http.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
		}
		Backend.stop();
		// The same port as the first start, so the app's server setting still points here.
		Backend.start(port);
		ModelApplication.activities.clear();
		// the screens and dialogs of an earlier test are gone with its looper
		BaseActivity.mContext = null;
		AppState.getInstance().dialog = null;
		AppState.getInstance().token = null;
		AppState.getInstance().currentUser = null;
		AppState.getInstance().savedUser = null;
		AppState.getInstance().currentNotice = null; // ids start again at 1: an earlier test's notice would be taken
		AlbumManager.getInstance(); // the launcher's first call sets it up (common/getFirstPage_v5)
		// the share service keeps what an earlier test's screen set for each platform, as it does in one run of the app
		java.lang.reflect.Field services = com.umeng.socialize.controller.UMServiceFactory.class.getDeclaredField("services");
		// services is a static field, hence get(null) below.
		services.setAccessible(true);
		((java.util.Map<?, ?>) services.get(null)).clear();
		return Backend.store();
	}

	/** Runs the main looper until cond holds. */
	public static void waitUntil(BooleanSupplier cond) throws InterruptedException {
		// There is 10 s in all for cond, after which the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			// Moves the main looper's clock on by 50 ms, so messages posted with a delay run too.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Real time passes here, so the http pool's threads can post their answers to the
			// looper.
			Thread.sleep(10);
		}
	}

	/** A user as user/register stores it; returns the record. */
	public static JsonObject user(String role, String phone, String nickName, String password) {
		Store store = Backend.store();
		// Taking the ids and putting the record happen under one lock on the store.
		synchronized (store) {
			JsonObject user = new JsonObject();
			long id = store.nextId("users");
			user.addProperty("UserID", id);
			user.addProperty("Role", role);
			user.addProperty("NickName", nickName);
			user.addProperty("Phone", phone);
			// Only PasswordHasher's hash is stored. logIn types the plain password.
			user.addProperty("Passsword", PasswordHasher.hash(password));
			user.addProperty("UserState", "normal");
			user.addProperty("CreateTime", store.now());
			store.users.put(id, user);
			return user;
		}
	}

	/**
	 * A notice of the business in state, as business/addNotice stores it, with one job for 2 women at jobMoney fen
	 * each; its work is tomorrow for a prepare|employ|lock notice, else it was yesterday. Returns the record.
	 */
	public static JsonObject notice(JsonObject business, String state, long jobMoney) {
		Store store = Backend.store();
		synchronized (store) {
			// One day is 86,400,000 ms.
			long day = 24L * 3600 * 1000;
			// This is a substring test. For example, "employ" gives now + 86,400,000 (upcoming),
			// and "finish" gives now − 86,400,000 (past).
			long start = System.currentTimeMillis() + ("prepare employ lock".contains(state) ? day : -day);
			JsonObject notice = new JsonObject();
			long id = store.nextId("notices");
			notice.addProperty("NoticeID", id);
			notice.addProperty("UserRef", business.get("UserID").getAsLong());
			notice.addProperty("State", state);
			notice.addProperty("Title", "车展模特");
			notice.addProperty("Type", "车展");
			notice.addProperty("City", "上海");
			notice.addProperty("StartTime", start);
			// The work lasts one hour (3,600,000 ms).
			notice.addProperty("EndTime", start + 3600 * 1000);
			notice.addProperty("TotalDeposit", 0L);
			notice.addProperty("FundsRatio", 0);
			notice.addProperty("CreateTime", store.now());
			JsonObject job = new JsonObject();
			job.addProperty("JobID", store.nextId("jobs"));
			job.addProperty("NoticeRef", id);
			job.addProperty("Sex", "female");
			job.addProperty("JobNumber", 2);
			job.addProperty("JobMoney", jobMoney);
			JsonArray jobs = new JsonArray();
			jobs.add(job);
			notice.add("Jobs", jobs);
			store.notices.put(id, notice);
			return notice;
		}
	}

	/** An album set of the user with content and the given number of photos, as upload/albumsSet stores it. */
	public static JsonObject albumSet(JsonObject user, String content, int photos) {
		Store store = Backend.store();
		synchronized (store) {
			JsonObject set = new JsonObject();
			long id = store.nextId("albumSets");
			set.addProperty("ID", id);
			set.addProperty("UserID", user.get("UserID").getAsLong());
			set.addProperty("Content", content);
			set.addProperty("CreateTime", store.now());
			set.addProperty("SetState", "finish");
			store.albumSets.put(id, set);
			for (int k = 0; k < photos; k++) {
				JsonObject a = new JsonObject();
				long albumId = store.nextId("albums");
				String url = "http://127.0.0.1:" + port + "/model_main/files/" + albumId + ".png";
				a.addProperty("ID", albumId);
				a.addProperty("UserID", user.get("UserID").getAsLong());
				a.addProperty("AlbumsType", "photo");
				a.addProperty("CreateTime", store.now());
				a.addProperty("AlbumsState", "finish");
				a.addProperty("Mime", "image/png");
				a.addProperty("URL", url);
				a.addProperty("SrcUrl", url);
				a.addProperty("SmallUrl", url);
				a.addProperty("SetRef", id);
				store.albums.put(albumId, a);
			}
			return set;
		}
	}

	/** The model's employment on the notice's (first) job in employState. */
	public static JsonObject employ(JsonObject notice, JsonObject model, String employState) {
		Store store = Backend.store();
		synchronized (store) {
			JsonObject employ = new JsonObject();
			long id = store.nextId("employs");
			employ.addProperty("ID", id);
			// Only the first job is used. A notice without Jobs throws here; notice() always adds
			// one job.
			employ.addProperty("JobRef", notice.getAsJsonArray("Jobs").get(0).getAsJsonObject().get("JobID").getAsLong());
			employ.addProperty("NoticeRef", notice.get("NoticeID").getAsLong());
			employ.addProperty("ModelID", model.get("UserID").getAsLong());
			// The business is the notice's owner, taken from UserRef.
			employ.addProperty("BusinessID", notice.get("UserRef").getAsLong());
			employ.addProperty("EmployState", employState);
			employ.addProperty("RequestTime", store.now());
			store.employs.put(id, employ);
			return employ;
		}
	}

	/** Logs in on LoginActivity, and waits until LoginHandler has set the session and the screen has closed. */
	public static LoginActivity logIn(String phone, String password) throws Exception {
		// setup() runs create, start and resume, so the form's views exist.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		click(login, R.id.btn_login);
		// The screen finishing is the sign that LoginHandler has set the session.
		waitUntil(login::isFinishing);
		return login;
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs what the click posted to the main looper, but does not run delayed messages.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a control as a user can: the laid-out screen shows it, with a size. */
	public static void tap(Activity activity, int id) {
		shadowOf(Looper.getMainLooper()).idle(); // the layout pass of what the screen just changed
		View view = activity.findViewById(id);
		// A control that is hidden or not yet laid out (size 0) fails the test, and the message
		// gives its resource name.
		if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
			fail(activity.getResources().getResourceEntryName(id) + " does not show: " + view.getWidth() + "x" + view.getHeight());
		}
		click(activity, id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Waits until an activity of class cls is started (with or without a result; answers arrive on the main looper)
	 * and returns its intent and request code (-1 without a result).
	 */
	public static IntentForResult started(Activity from, Class<? extends Activity> cls) throws InterruptedException {
		ShadowActivity shadow = shadowOf(from);
		// An implicit intent has no component, so it never matches here.
		waitUntil(() -> shadow.peekNextStartedActivityForResult() != null
				&& shadow.peekNextStartedActivityForResult().intent.getComponent() != null
				&& cls.getName().equals(shadow.peekNextStartedActivityForResult().intent.getComponent().getClassName()));
		// Robolectric keeps the plain list of started activities apart from the for-result list.
		// This drops the same start from the plain one, so nextStarted and opened don't see it
		// again.
		shadow.getNextStartedActivity();
		return shadow.getNextStartedActivityForResult();
	}

	/**
	 * Waits until an activity of class cls is started, skipping the others started meanwhile (an implicit intent, as
	 * RongIM's rong:// one, counts for the activity the manifest's filters send it to); returns its intent.
	 */
	public static Intent opened(Activity from, Class<? extends Activity> cls) throws InterruptedException {
		// An array, so the lambda can set it.
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			// Starts before the match are consumed and dropped. The loop stops at the first match,
			// and later ones stay queued.
			for (Intent i; found[0] == null && (i = nextStarted(from)) != null;) {
				// An implicit intent is resolved through the manifest's filters. If nothing
				// resolves, the name is null and the intent is skipped.
				ResolveInfo target = i.getComponent() != null ? null : from.getPackageManager().resolveActivity(i, 0);
				String name = i.getComponent() != null ? i.getComponent().getClassName()
						: target == null ? null : target.activityInfo.name;
				if (cls.getName().equals(name)) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}
}
