package me.syrabex;

import org.junit.After;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.net.HttpManager;
import me.syrabex.storage.StorageManager;

/**
 * Base of the tests that run the app: the backend stand-in is started and the server setting points at it before
 * Robolectric creates ModelApplication (whose start already calls the server).
 */
public abstract class AppCase {
	/**
	 * Runs once per test class, before Robolectric creates ModelApplication for the first test.
	 */
	@BeforeClass
	public static void startBackend() {
		// Called only to load AppHarness. Its static block starts the backend and sets
		// model.server before the app's start calls the server.
		AppHarness.port();
	}

	/**
	 * The next test's app starts as a new process does: with its own (empty) preferences (StorageManager keeps the
	 * context of the app it was made for, and the next start would restore this test's token from it) and without
	 * this test's user (else the start's user/active answer connects IM for it, and its user/getContact without a
	 * token, 405, logs the next test out). The answers still on the http pool and the events still on the app's pool
	 * (a login's mailbox reload) are let finish first: later they would act in the next test, or make a
	 * StorageManager without a context.
	 */
	@After
	public void forgetTheAppsStorage() throws Exception {
		// The pool is a private field, so it is read by reflection.
		Field f = HttpManager.class.getDeclaredField("executor");
		f.setAccessible(true);
		ThreadPoolExecutor http = (ThreadPoolExecutor) f.get(HttpManager.getInstance());
		ThreadPoolExecutor events = ModelApplication.getThreadPool();
		// The wait is capped at 10 s. If the pools are still busy then, the session is cleared
		// anyway.
		long end = System.currentTimeMillis() + 10000;
		while ((busy(http) || busy(events)) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		StorageManager.instance = null;
		AppState.getInstance().currentUser = null;
		AppState.getInstance().savedUser = null;
	}

	/**
	 * A null pool counts as idle. Busy means a running task or a queued one.
	 */
	private static boolean busy(ThreadPoolExecutor pool) {
		return pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
	}
}
