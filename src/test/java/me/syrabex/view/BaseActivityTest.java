/*
 * Checks the screen registry in ModelApplication.activities. Creating a BaseActivity lists it and
 * makes it BaseActivity.mContext, finishAll finishes every listed screen, and destroying a screen
 * removes it.
 */
package me.syrabex.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.syrabex.AppCase;
import me.syrabex.app.ModelApplication;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends AppCase {

	@After
	public void tearDown() {
		// The registry is static and outlives each test. Without clearing it, screens from one
		// test would stay listed and be finished by another test's finishAll.
		ModelApplication.activities.clear();
	}

	@Test
	public void aCreatedScreenIsListedAndBecomesTheCurrentContext() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		assertTrue(ModelApplication.activities.contains(activity));
		assertSame(activity, BaseActivity.mContext);
	}

	@Test
	public void finishAllClosesTheListedScreens() {
		BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
		BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ModelApplication.finishAll();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
	}

	@Test
	public void aDestroyedScreenLeavesTheList() {
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
		BaseActivity activity = controller.get();
		// The screen is taken through pause, stop and destroy in Android's lifecycle order. Only
		// after destroy must it be gone from the list.
		controller.pause().stop().destroy();
		assertFalse(ModelApplication.activities.contains(activity));
	}
}
