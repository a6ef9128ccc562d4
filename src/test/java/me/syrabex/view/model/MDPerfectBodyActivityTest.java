package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.view.guest.TestPicActivity;

/**
 * J35, first time: a model whose profile is incomplete is led from the home page to MDPerfectBodyActivity, gives her
 * height (model/updateUserInfo), goes on to MDPerfectIconActivity and uploads a home cover (a photo picked on
 * TestPicActivity and cropped on EditMcardActivity; upload/header type back); without a cover she is asked for one.
 */
@RunWith(RobolectricTestRunner.class)
public class MDPerfectBodyActivityTest extends AppCase {

	@Test
	public void aNewModelGivesHerHeightAndCover() throws Exception {
		Store store = AppHarness.reset();
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		// The profile fields are written into the store before logIn, so the session starts with
		// them already in place.
		model.addProperty("FirstLoginTime", 1L);
		model.addProperty("Sex", "female");
		AppHarness.logIn("13900000001", "secret1");

		MDPerfectBodyActivity body = Robolectric.buildActivity(MDPerfectBodyActivity.class).setup().get();
		AppHarness.click(body, R.id.lly_hg);
		((me.syrabex.widget.WheelView) body.findViewById(R.id.wview_hg)).setCurrentItem(8);
		// Item 8 of the wheel set just above must come out as 168cm, both on the label and as
		// Height in the store.
		AppHarness.click(body, R.id.btn_soure);
		// Polled rather than asserted at once, because the label changes only after
		// model/updateUserInfo answers.
		AppHarness.waitUntil(() -> "168cm".equals(AppHarness.text(body.getWindow().getDecorView(), R.id.txt_hg)));
		// The backend writes the store from another thread, so it is read under the store's own
		// lock.
		synchronized (store) {
			assertEquals(168, Store.i(model, "Height"));
		}

		AppHarness.click(body, R.id.btn_Next);
		IntentForResult iconIntent = AppHarness.started(body, MDPerfectIconActivity.class);
		MDPerfectIconActivity icon = Robolectric.buildActivity(MDPerfectIconActivity.class, iconIntent.intent).setup().get();
		// Without a cover, Next must not move on; it only shows the toast asking for one.
		AppHarness.click(icon, R.id.btn_Next);
		assertEquals("请上传封面照", ShadowToast.getTextOfLatestToast());

		AppHarness.click(icon, R.id.tv_headerback);
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.bt_Photo).performClick();
		IntentForResult picker = AppHarness.started(icon, TestPicActivity.class);
		// the picked photo comes back cropped by EditMcardActivity (its own test covers the crop)
		EditMcardActivity.editedBitmap = Bitmap.createBitmap(75, 133, Bitmap.Config.ARGB_8888);
		// The cropped bitmap has to be in place before this result is delivered, so that the
		// following Next has a cover to upload.
		shadowOf(icon).receiveResult(picker.intent, Activity.RESULT_OK, null);
		AppHarness.click(icon, R.id.btn_Next);
		// The screen closes with RESULT_OK only once the upload has answered, so the stored
		// HeadBackImg is checked after this wait.
		AppHarness.waitUntil(icon::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(icon).getResultCode());
		synchronized (store) {
			assertNotNull(Store.s(model, "HeadBackImg"));
		}
	}
}
