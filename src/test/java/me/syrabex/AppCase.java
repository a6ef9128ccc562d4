package me.syrabex;

import org.junit.BeforeClass;

/**
 * Base of the tests that run the app: the backend stand-in is started and the server setting points at it before
 * Robolectric creates ModelApplication (whose start already calls the server).
 */
public abstract class AppCase {
	@BeforeClass
	public static void startBackend() {
		AppHarness.port();
	}
}
