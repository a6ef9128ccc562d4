/*
 * Opens the model's certification screen from her account page and checks the two requests it
 * sends: an identity check and a body-measurement appointment. setUp logs a female model in and
 * builds MDAuthenticationActivity from the intent MDMyAccountActivity started. The tests read the
 * results back from her record through field. The identity check is refused with a toast until
 * both a validly formed paper number and an uploaded photo are given.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.TestPicActivity;

/**
 * J36: the model's certification on MDAuthenticationActivity (from her account page through model/getMyInfo): her
 * identity (paper type and number, a photo of it uploaded with upload/pic, then model/updateUserInfo IdentityState
 * _1request) and the appointment for measuring her body (model/orderAuth, CertState requestOrder).
 */
@RunWith(RobolectricTestRunner.class)
public class MDAuthenticationActivityTest extends AppCase {

	private Store store;
	private JsonObject model;
	private MDAuthenticationActivity auth;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		model.addProperty("FirstLoginTime", 1L);
		model.addProperty("Sex", "female");
		AppHarness.logIn("13900000001", "secret1");
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_rz);
		IntentForResult opened = AppHarness.started(account, MDAuthenticationActivity.class);
		// The account page starts the screen for a result, with request code 333.
		assertEquals(333, opened.requestCode);
		auth = Robolectric.buildActivity(MDAuthenticationActivity.class, opened.intent).setup().get();
	}

	/**
	 * Reads a text field of the model's record under the store's lock.
	 */
	private String field(String name) {
		synchronized (store) {
			return Store.s(model, name);
		}
	}

	/**
	 * Opens the paper-number dialog by tapping papers_code, types number and confirms with
	 * alert_ok.
	 */
	private void paperNumber(String number) {
		AppHarness.click(auth, R.id.papers_code);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_message)).setText(number);
		dialog.findViewById(R.id.alert_ok).performClick();
	}

	@Test
	public void theModelAsksForHerIdentityCheck() throws Exception {
		// phone_txt submits the identity check. Each tap shows a toast for the next missing or
		// wrong item, in the order checked here.
		AppHarness.click(auth, R.id.phone_txt);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("请输入证件号码"));
		paperNumber("1");
		AppHarness.waitUntil(() -> ShadowToast.showedToast("证件号格式错误"));
		paperNumber("110101199001011234");
		AppHarness.click(auth, R.id.phone_txt);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("请上传认证照片"));

		AppHarness.click(auth, R.id.papers_upload);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_Photo).performClick();
		IntentForResult picker = AppHarness.started(auth, TestPicActivity.class);
		File photo = File.createTempFile("identity", ".png");
		ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
		ImageUtils.selectedPaths.clear();
		ImageUtils.selectedPaths.add(photo.getPath());
		// The picker's result carries no data. The photo's path was put in
		// ImageUtils.selectedPaths before the result is delivered.
		shadowOf(auth).receiveResult(picker.intent, Activity.RESULT_OK, null);
		// The upload is asynchronous, and its URL lands on currentUser.IdentityUrl.
		AppHarness.waitUntil(() -> AppState.getInstance().currentUser.IdentityUrl != null);
		// The list is static, so it is emptied for the tests that follow.
		ImageUtils.selectedPaths.clear();

		AppHarness.click(auth, R.id.txt_UserID);
		AppHarness.click(auth, R.id.phone_txt);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("提交成功"));
		assertEquals("_1request", field("IdentityState"));
		assertEquals("身份证", field("IdentityType"));
		assertEquals("110101199001011234", field("IdentityPaperID"));
		// The record keeps the URL the client got back from the upload.
		assertEquals(AppState.getInstance().currentUser.IdentityUrl, field("IdentityUrl"));
		assertNotNull(field("IdentityUrl"));
	}

	@Test
	public void theModelBooksHerBodyMeasurement() throws Exception {
		// phone_txt_data books the appointment with no input to fill.
		AppHarness.click(auth, R.id.phone_txt_data);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("提交成功"));
		assertEquals("requestOrder", field("CertState"));

		// booked already: the server refuses a second appointment
		AppHarness.click(auth, R.id.phone_txt_data);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("您已预约认证，请耐心等待"));
		// The refused second booking leaves CertState as it was.
		assertTrue("requestOrder".equals(field("CertState")));
	}
}
