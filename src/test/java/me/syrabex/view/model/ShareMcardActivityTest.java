/*
 * Tests sharing a model card. The test builds ShareMcardActivity directly, with a hand-made
 * UserAlbums card as its "albums" extra, for a logged-in model. Pressing share with the text empty
 * must only prompt. After a line is typed, the second press must register the share in the store.
 * Picking WeChat on the share board must then hand the typed line, the returned share address and
 * an image to the social service.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.model.main.entities.UserAlbums;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;

/**
 * J34: share a model card. MyMcardActivity's share button opens ShareMcardActivity with "albums" (the card, as
 * user/getMyCard lists it, request 34); the model writes a line and shares: user/share (Type modelcard, AlbumsID,
 * ImageURL = the card) answers the share address and short link, then the share board opens and she picks WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMcardActivityTest extends AppCase {

	@Test
	public void theModelSharesACard() throws Exception {
		Store store = AppHarness.reset();
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.logIn("13900000001", "secret1");
		// The card's ID 7 and its URL are what the registered share must carry as AlbumsID and
		// ImageURL.
		UserAlbums card = new UserAlbums();
		card.ID = 7L;
		card.UserID = Store.l(model, "UserID");
		card.URL = "http://img.example/mcard/7.png";
		card.Width = 750;
		card.Height = 1334;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMcardActivity.class);
		intent.putExtra("albums", card);

		ShareMcardActivity screen = Robolectric.buildActivity(ShareMcardActivity.class, intent).setup().get();
		AppHarness.click(screen, R.id.btn_Share);
		// The first press, with nothing typed, must only show the prompt toast; the store check
		// below reads the first share, which must come from the second press.
		AppHarness.waitUntil(() -> ShadowToast.showedToast("说点什么..."));
		screen.contentEdit.setText("我的新模卡");
		// Five characters typed must leave the counter reading 95.
		assertEquals("95", screen.countText.getText().toString());
		AppHarness.click(screen, R.id.btn_Share);

		// Waits until both the social service and the share board dialog exist before using them.
		AppHarness.waitUntil(() -> screen.socialService != null && ShadowAlertDialog.getLatestAlertDialog() != null);
		synchronized (store) {
			JsonObject share = store.shares.values().iterator().next();
			assertEquals("modelcard", Store.s(share, "Type"));
			assertEquals(7L, Store.l(share, "AlbumsID"));
			assertEquals(card.URL, Store.s(share, "ImageURL"));
			assertEquals(Store.s(share, "URL"), screen.shareUrl);
		}
		// Clicks the board item at WeChat's index in the configured platform list, so the position
		// follows the configuration order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog())
				.clickOnItem(screen.socialService.getConfig().getPlatforms().indexOf(SHARE_MEDIA.WEIXIN));
		List<SocializeEntity> shared = screen.socialService.getSharedEntities();
		SocializeEntity last = shared.get(shared.size() - 1);
		assertEquals("我的新模卡", last.content);
		assertEquals(screen.shareUrl, last.targetUrl);
		// Besides the text and the returned share address, the shared entity must carry an image.
		assertNotNull(last.image);
	}
}
