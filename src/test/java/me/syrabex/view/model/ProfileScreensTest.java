package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import me.syrabex.api.AppState;
import me.syrabex.AppCase;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;

/**
 * J35 and J45: the small pickers and pages of the model's profile and settings. No backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends AppCase {

	@After
	public void tearDown() {
		// ModelApplication.activities is static, so screens registered by one test are dropped
		// before the next test runs.
		ModelApplication.activities.clear();
	}

	/** J35: a price's unit is picked on CompanyActivity, opened by PricesActivity's unit button (request 222). */
	@Test
	public void thePriceUnitIsPicked() {
		PricesActivity prices = Robolectric.buildActivity(PricesActivity.class).setup().get();
		prices.findViewById(R.id.btn_company).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(prices).getNextStartedActivityForResult();
		assertEquals(CompanyActivity.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals(222, opened.requestCode);

		CompanyActivity units = Robolectric.buildActivity(CompanyActivity.class, opened.intent).setup().get();
		ListView list = (ListView) units.findViewById(R.id.lst_company);
		// No result is delivered here: tapping the first row puts 元/天 on PricesActivity's button
		// directly and closes the picker.
		list.performItemClick(null, 0, 0);
		assertEquals("元/天", ((TextView) prices.findViewById(R.id.btn_company)).getText().toString());
		assertTrue(units.isFinishing());
	}

	/** J45: "contact us" in the settings shows the service phone and dials it. */
	@Test
	public void contactUsDialsTheServicePhone() {
		// Set in the shared config before SettingsActivity opens; the dial intent must carry the
		// same digits after tel:.
		AppState.getInstance().citysConfig.officalPhone = "4000000000";
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.btn_ContactUs).performClick();
		Intent opened = shadowOf(settings).getNextStartedActivity();
		assertEquals(ContactUsActivity.class.getName(), opened.getComponent().getClassName());

		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, opened).setup().get();
		assertEquals("4000000000", contact.phoneText.getText().toString());
		contact.phoneText.performClick();
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	/** J35: a model without a home cover is asked for one and led to the page that uploads it. */
	@Test
	public void aModelWithoutCoverIsLedToUploadIt() {
		// as HomePageActivity starts it when currentUser.HeadBackImg is null
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadHeadbackActivity.class);
		// Built straight from an intent, with no backend and no login.
		UploadHeadbackActivity prompt = Robolectric.buildActivity(UploadHeadbackActivity.class, intent).setup().get();
		prompt.findViewById(R.id.btn_upload).performClick();
		Intent opened = shadowOf(prompt).getNextStartedActivity();
		assertEquals(MDPerfectIconActivity.class.getName(), opened.getComponent().getClassName());
		// The prompt closes itself once it has handed over to MDPerfectIconActivity.
		assertTrue(prompt.isFinishing());
	}
}
