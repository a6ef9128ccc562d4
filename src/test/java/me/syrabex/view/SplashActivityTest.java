/*
 * Checks in Robolectric that launching SplashActivity loads the home page data into AppState, then
 * starts MainTabActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.view.business.MainTabActivity;

/** J1: the launcher loads the home page data (common/getFirstPage_v5) and goes on to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppCase {

	@Before
	public void setUp() throws Exception {
		AppHarness.reset();
		AppHarness.user("model", "13900000001", "小美", "secret1");
		// AppState is a shared singleton, so firstPage is cleared here; the later assertion then
		// proves this launch filled it, not an earlier test.
		AppState.getInstance().firstPage = null;
	}

	@Test
	public void theStartLoadsTheFirstPageAndOpensTheMainTabs() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The load runs asynchronously, and the splash finishing is the point after which the next
		// screen has been started.
		AppHarness.waitUntil(splash::isFinishing);

		// The single registered model must come back as the first model of the loaded page.
		assertEquals("小美", AppState.getInstance().firstPage.models.get(0).NickName);
		Intent next = AppHarness.nextStarted(splash);
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
