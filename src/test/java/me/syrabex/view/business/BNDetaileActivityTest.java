/*
 * Robolectric tests of the business's profile and checks screens against a local backend. Each
 * test opens a screen from the account page built in setUp. It types values through the row
 * dialogs with type, and for papers feeds a generated PNG through ImageUtils.selectedPaths and a
 * hand-delivered picker result. What reached the server is then read from the business's stored
 * JsonObject under the store's lock. selectedPaths is static, so the tests that fill it clear it
 * again.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.TestPicActivity;

/**
 * J37: the business edits its profile on BNDetaileActivity (account page -> business/getMyInfo), picks its label on
 * BNLabelActivity and gives the label's details on BNLabelDetailActivity, and asks for its identity and company checks
 * on BNAuthenticationActivity (papers uploaded with upload/pic); every change goes through business/updateUserInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class BNDetaileActivityTest extends AppCase {

	private Store store;
	private JsonObject business;
	private BNMyAccountActivity account;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		business.addProperty("FirstLoginTime", 1L);
		AppHarness.logIn("13900000002", "secret1");
		// Built once per test; openDetail and openAuth both start from this page.
		account = Robolectric.buildActivity(BNMyAccountActivity.class).setup().get();
	}

	private String field(String name) {
		// Read under the lock because backend threads update the same object; Store.s returns the
		// field as a string.
		synchronized (store) {
			return Store.s(business, name);
		}
	}

	/**
	 * Depends on the row's tap showing its dialog at once, so getLatestDialog returns that dialog;
	 * alert_ok confirms the text.
	 */
	private static void type(Activity screen, int row, String text) {
		AppHarness.click(screen, row);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_message)).setText(text);
		dialog.findViewById(R.id.alert_ok).performClick();
	}

	private BNDetaileActivity openDetail() throws Exception {
		AppHarness.click(account, R.id.btn_todetail);
		IntentForResult opened = AppHarness.started(account, BNDetaileActivity.class);
		// The account page starts the detail screen for a result with request code 333.
		assertEquals(333, opened.requestCode);
		return Robolectric.buildActivity(BNDetaileActivity.class, opened.intent).setup().get();
	}

	private BNAuthenticationActivity openAuth() throws Exception {
		AppHarness.click(account, R.id.btn_auth_business);
		return Robolectric.buildActivity(BNAuthenticationActivity.class,
				AppHarness.started(account, BNAuthenticationActivity.class).intent).setup().get();
	}

	/** Picks a photo on TestPicActivity for the upload row of screen. */
	private static void pickPhoto(BNAuthenticationActivity screen, int row) throws Exception {
		AppHarness.click(screen, row);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_Photo).performClick();
		IntentForResult picker = AppHarness.started(screen, TestPicActivity.class);
		// Each call writes a fresh 320x200 PNG file.
		File photo = File.createTempFile("paper", ".png");
		ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
		// Cleared first so that exactly one path is selected.
		ImageUtils.selectedPaths.clear();
		ImageUtils.selectedPaths.add(photo.getPath());
		// The result carries no data; the picked path is the one left in selectedPaths.
		shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void theBusinessEditsItsProfile() throws Exception {
		BNDetaileActivity detail = openDetail();
		type(detail, R.id.lly_CompanyName, "星河文化");
		type(detail, R.id.lly_CompanyIntroduction, "专业车展策划");
		type(detail, R.id.lly_Introduction, "上海车展常客");
		// Waits for the last edit to reach the store, then checks the two earlier ones.
		AppHarness.waitUntil(() -> "上海车展常客".equals(field("Introduction")));
		assertEquals("星河文化", field("CompanyName"));
		// The company introduction row is stored in the CompanyIntro field.
		assertEquals("专业车展策划", field("CompanyIntro"));
	}

	@Test
	public void theBusinessPicksItsLabelAndDetails() throws Exception {
		synchronized (store) {
			// Set under the lock because backend threads read this object.
			business.addProperty("UserLabel", "个人商家");
		}
		BNDetaileActivity detail = openDetail();
		AppHarness.click(detail, R.id.lly_bq);
		BNLabelActivity labels = Robolectric.buildActivity(BNLabelActivity.class,
				AppHarness.started(detail, BNLabelActivity.class).intent).setup().get();
		GridView grid = (GridView) labels.findViewById(R.id.grid_type);
		grid.performItemClick(null, 0, 0); // its label unpicked: none is chosen
		AppHarness.click(labels, R.id.btn_finish);
		// Finish with no label picked only shows a toast, and the stored label is unchanged.
		assertTrue(ShadowToast.showedToast("请选择标签"));
		assertEquals("个人商家", field("UserLabel"));
		grid.performItemClick(null, 4, 4); // 网店主
		AppHarness.click(labels, R.id.btn_finish);
		BNLabelDetailActivity details = Robolectric.buildActivity(BNLabelDetailActivity.class,
				AppHarness.nextStarted(labels)).setup().get();
		String[] values = {"小美衣橱", "http://shop.example/xm"};
		for (int k = 0; k < 2; k++) {
			details.findViewById(k == 0 ? R.id.ll_field1 : R.id.ll_field2).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(values[k]);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper(); // the button's answer is posted
		}
		AppHarness.click(details, R.id.btn_Next);
		// Finishing the details screen also finishes the label screen.
		AppHarness.waitUntil(() -> details.isFinishing() && labels.isFinishing());
		assertEquals("网店主", field("UserLabel"));
		assertEquals("小美衣橱", field("ShopName"));
		assertEquals("http://shop.example/xm", field("ShopUrl"));
	}

	@Test
	public void theBusinessAsksForItsIdentityCheck() throws Exception {
		BNAuthenticationActivity auth = openAuth();
		// phone_txt submits the identity check. The checks run in order: the paper number first,
		// then the photo.
		AppHarness.click(auth, R.id.phone_txt);
		assertTrue(ShadowToast.showedToast("请输入证件号码"));
		type(auth, R.id.papers_code, "310101198001011234");
		AppHarness.click(auth, R.id.phone_txt);
		assertTrue(ShadowToast.showedToast("请上传持证照"));
		pickPhoto(auth, R.id.papers_upload);
		// Waits until the upload has set IdentityUrl on the current user, before submitting.
		AppHarness.waitUntil(() -> me.syrabex.api.AppState.getInstance().currentUser.IdentityUrl != null);
		// After this tap and the submit, the stored IdentityType is 身份证.
		AppHarness.click(auth, R.id.txt_UserID);
		AppHarness.click(auth, R.id.phone_txt);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("提交成功"));
		assertEquals("_1request", field("IdentityState"));
		assertEquals("身份证", field("IdentityType"));
		assertEquals("310101198001011234", field("IdentityPaperID"));
		// Clears the static list so the next test starts with no selection.
		ImageUtils.selectedPaths.clear();
	}

	@Test
	public void theBusinessAsksForItsCompanyCheck() throws Exception {
		BNAuthenticationActivity auth = openAuth();
		AppHarness.click(auth, R.id.phone_txt_company);
		assertTrue(ShadowToast.showedToast("请输入公司/机构名称"));
		type(auth, R.id.company_name_image, "星河文化传媒");
		type(auth, R.id.yyzz_zch_image, "310000000123456");
		type(auth, R.id.yyzz_szd_image, "上海");
		type(auth, R.id.call_phone_image, "02112345678");
		pickPhoto(auth, R.id.papers_upload_company);
		AppHarness.waitUntil(() -> me.syrabex.api.AppState.getInstance().currentUser.CompanyLicenseUrl != null);
		AppHarness.click(auth, R.id.phone_txt_company);
		AppHarness.waitUntil(() -> ShadowToast.showedToast("提交成功"));
		assertEquals("request", field("CompanyState"));
		assertEquals("星河文化传媒", field("CompanyName"));
		assertEquals("310000000123456", field("CompanyLicenseCode"));
		// Only checked for presence, since the backend makes up the address.
		assertNotNull(field("CompanyLicenseUrl"));
		ImageUtils.selectedPaths.clear();
	}

	@Test
	public void aCompanyCheckTheServerDoesNotGetShowsTheNetworkMessage() throws Exception {
		BNAuthenticationActivity auth = openAuth();
		type(auth, R.id.company_name_image, "星河文化传媒");
		type(auth, R.id.yyzz_zch_image, "310000000123456");
		type(auth, R.id.yyzz_szd_image, "上海");
		type(auth, R.id.call_phone_image, "02112345678");
		// Stopped after the typing, so only the submit meets the closed port.
		Backend.stop();
		try {
			AppHarness.click(auth, R.id.phone_txt_company);
			AppHarness.waitUntil(() -> ShadowToast.showedToast(BNAuthenticationActivity.wfresult));
		} finally {
			// Restarted in finally so later tests find the backend even if the wait fails.
			Backend.start(AppHarness.port());
		}
	}
}
