/*
 * Walks the model-card flow from the account page to a saved card and back to an empty list. Each
 * page is built from the intent the previous one started, and results are handed back with
 * receiveResult where the app waits for one. The photos are real PNG files written to temp files,
 * and the stored albums are counted after the upload and after the delete.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.model_client.R;
import me.syrabex.view.guest.ImageItem;
import me.syrabex.view.guest.TestPicActivity;

/**
 * J34: the model makes a model card: from her account page (model/getMyInfo) MyMcardActivity (user/getMyCard) ->
 * new -> SelectMcardStyleActivity (the first template of CitysConfig.modelcards, 3 photos) -> SelectMcardsActivity
 * (photos picked on TestPicActivity) -> MakeMcardActivity, which renders the card and uploads it (upload/modelCard);
 * back on the list the card shows, is previewed from the server and deleted (common/deleteAlbums).
 */
@RunWith(RobolectricTestRunner.class)
public class MyMcardActivityTest extends AppCase {

	/**
	 * Counts the stored albums of type model_card under the store's lock.
	 */
	private static int cards(Store store) {
		synchronized (store) {
			int n = 0;
			for (JsonObject a : store.albums.values()) {
				n += "model_card".equals(Store.s(a, "AlbumsType")) ? 1 : 0;
			}
			return n;
		}
	}

	@Test
	public void theModelMakesACardAndDeletesIt() throws Exception {
		Store store = AppHarness.reset();
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		model.addProperty("FirstLoginTime", 1L);
		model.addProperty("Height", 172);
		model.addProperty("Bust", 84);
		model.addProperty("Waist", 60);
		model.addProperty("Hip", 88);
		model.addProperty("ShoeSize", 37);
		AppHarness.logIn("13900000001", "secret1");
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_mcard);
		MyMcardActivity mine = Robolectric.buildActivity(MyMcardActivity.class,
				AppHarness.started(account, MyMcardActivity.class).intent).setup().get();
		// ll_default shows while she has no card yet.
		AppHarness.waitUntil(() -> mine.findViewById(R.id.ll_default).getVisibility() == View.VISIBLE);

		AppHarness.click(mine, R.id.btn_new);
		IntentForResult styleIntent = AppHarness.started(mine, SelectMcardStyleActivity.class);
		SelectMcardStyleActivity style = Robolectric.buildActivity(SelectMcardStyleActivity.class, styleIntent.intent)
				.setup().get();
		AppHarness.click(style, R.id.btn_finish);
		Intent picksIntent = AppHarness.nextStarted(style);
		// The chosen template asks for 3 photos and is card index 1.
		assertEquals(3, picksIntent.getIntExtra("num", 0));
		assertEquals(1, picksIntent.getIntExtra("cardIndex", 0));
		SelectMcardsActivity picks = Robolectric.buildActivity(SelectMcardsActivity.class, picksIntent).setup().get();

		AppHarness.click(picks, R.id.btn_album);
		IntentForResult album = AppHarness.started(picks, TestPicActivity.class);
		List<ImageItem> photos = new ArrayList<ImageItem>();
		// Writes three real PNGs of different widths, so each pick is a separate file the card can
		// be drawn from.
		for (int k = 0; k < 3; k++) {
			File file = File.createTempFile("mcard", ".png");
			ImageIO.write(new BufferedImage(300 + k, 400, BufferedImage.TYPE_INT_RGB), "png", file);
			ImageItem item = new ImageItem();
			item.displayName = file.getName();
			item.filePath = file.getPath();
			photos.add(item);
		}
		// Hands the photos back as the album picker would, in the imagelist extra.
		shadowOf(picks).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().putExtra("imagelist", (Serializable) photos));
		GridView grid = (GridView) picks.findViewById(R.id.gridview);
		for (int k = 0; k < 3; k++) {
			// Clicking each photo's image selects it; the count label must read 3 before the page
			// can finish.
			grid.getAdapter().getView(k, null, grid).findViewById(R.id.image).performClick();
		}
		AppHarness.waitUntil(() -> "3".equals(picks.countText.getText().toString()));
		AppHarness.click(picks, R.id.btn_finish);
		Intent makeIntent = AppHarness.nextStarted(picks);
		assertEquals(MakeMcardActivity.class.getName(), makeIntent.getComponent().getClassName());
		MakeMcardActivity make = Robolectric.buildActivity(MakeMcardActivity.class, makeIntent).setup().get();

		AppHarness.click(make, R.id.btn_finish);
		AppHarness.waitUntil(make::isFinishing);
		// MakeMcardActivity flags the saved card in a static field, and finishing it also closes
		// the photo and style pages.
		assertTrue(MakeMcardActivity.isSaved);
		assertTrue(picks.isFinishing() && style.isFinishing());
		assertEquals(1, cards(store));

		// Returning the style page's result to the list makes it load the cards again.
		shadowOf(mine).receiveResult(styleIntent.intent, Activity.RESULT_OK, null);
		ListView list = (ListView) mine.findViewById(R.id.mcard_list);
		AppHarness.waitUntil(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		// Tapping the card shows its preview, whose delete removes it from the store and the list,
		// and ll_default shows again.
		AppHarness.waitUntil(() -> mine.findViewById(R.id.scan_mcard).getVisibility() == View.VISIBLE);
		AppHarness.click(mine, R.id.delete);
		AppHarness.waitUntil(() -> list.getAdapter().getCount() == 0);
		assertEquals(0, cards(store));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_default).getVisibility());
	}
}
