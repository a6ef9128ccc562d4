package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;

/**
 * J35/J44: the model shares her schedule. ShareActivity's next button opens ShareLastActivity with "edt_Content" (the
 * schedule text); the screen shows it with her latest album photos (model/getModelAlbumsList), and on share draws
 * itself into a picture, uploads it (upload/pic, body = its address) and registers the share (user/share, ImageURL =
 * the picture), then opens the share board.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareLastActivityTest extends AppCase {

	@Test
	public void theModelSharesHerSchedule() throws Exception {
		Store store = AppHarness.reset();
		AppHarness.user("model", "13900000001", "小美", "secret1").addProperty("FirstLoginTime", 1L);
		AppHarness.logIn("13900000001", "secret1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareLastActivity.class);
		// The schedule text arrives only through the edt_Content extra.
		intent.putExtra("edt_Content", "各位亲们好！我5月的3日、4日有空");
		ShareLastActivity screen = Robolectric.buildActivity(ShareLastActivity.class, intent).setup().get();
		assertEquals("各位亲们好！我5月的3日、4日有空", screen.contentText.getText().toString());
		assertEquals("小美", screen.nickNameText.getText().toString());

		AppHarness.click(screen, R.id.btn_Share);
		// Both the upload and user/share must be done: socialService is set and the share board
		// dialog is showing.
		AppHarness.waitUntil(() -> screen.socialService != null && ShadowAlertDialog.getLatestAlertDialog() != null);
		synchronized (store) {
			JsonObject share = store.shares.values().iterator().next();
			// The uploaded picture's address, which the screen keeps in title, is what user/share
			// receives as ImageURL.
			assertEquals(screen.title, Store.s(share, "ImageURL"));
			assertEquals(Store.s(share, "URL"), screen.shareUrl);
		}
		shadowOf(ShadowAlertDialog.getLatestAlertDialog())
				.clickOnItem(screen.socialService.getConfig().getPlatforms().indexOf(SHARE_MEDIA.WEIXIN));
		List<SocializeEntity> shared = screen.socialService.getSharedEntities();
		// The newest shared entity is the last one in the list.
		SocializeEntity last = shared.get(shared.size() - 1);
		assertEquals("各位亲们好！我5月的3日、4日有空", last.content);
		assertEquals(screen.shareUrl, last.targetUrl);
	}
}
