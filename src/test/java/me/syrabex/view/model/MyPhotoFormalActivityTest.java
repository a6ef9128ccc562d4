/*
 * Tests the model's credit photos in two ways: she uploads two and deletes one through her own
 * pages, and a business reads photos written straight into the store. setUp resets the backend and
 * creates the model, and each test logs in as the user it needs. Store counts are taken under the
 * store's lock, and the tests poll for toasts and grid sizes because requests finish
 * asynchronously.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.view.IdentityPhotoActivity;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.TestPicActivity;

/**
 * J33: the model's credit photos. From her account page (model/getMyInfo) MyPhotoFormalActivity lists them
 * (model/getMyAlbumsList Type credit); photos picked on TestPicActivity are uploaded one by one (upload/creditPic);
 * ManageCreditPhotoActivity deletes the selected ones (model/removeAlbum). A business views them on
 * IdentityPhotoActivity (business/getModelAlbumsList).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoFormalActivityTest extends AppCase {

	private Store store;
	private JsonObject model;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		model.addProperty("FirstLoginTime", 1L);
	}

	/**
	 * Counts the stored albums of type credit_photo under the store's lock.
	 */
	private int creditPhotos() {
		synchronized (store) {
			int n = 0;
			for (JsonObject a : store.albums.values()) {
				n += "credit_photo".equals(Store.s(a, "AlbumsType")) ? 1 : 0;
			}
			return n;
		}
	}

	/**
	 * Writes a real PNG of the given width, 400 pixels high, to a temp file and returns its path.
	 */
	private static String photo(int width) throws Exception {
		File file = File.createTempFile("credit", ".png");
		ImageIO.write(new BufferedImage(width, 400, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	@Test
	public void theModelUploadsCreditPhotosAndDeletesOne() throws Exception {
		AppHarness.logIn("13900000001", "secret1");
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_formal_photo);
		IntentForResult opened = AppHarness.started(account, MyPhotoFormalActivity.class);
		assertEquals(333, opened.requestCode);
		MyPhotoFormalActivity formal = Robolectric.buildActivity(MyPhotoFormalActivity.class, opened.intent).setup().get();
		GridView grid = (GridView) formal.findViewById(R.id.gridview);
		// pickedAlbums is set once the first list load returns, and a new model's grid is empty.
		AppHarness.waitUntil(() -> formal.pickedAlbums != null);
		assertEquals(0, grid.getAdapter().getCount());

		AppHarness.click(formal, R.id.btn_menu);
		AppHarness.click(formal, R.id.pop_bt_add_photo);
		IntentForResult picker = AppHarness.started(formal, TestPicActivity.class);
		// The picker is started with request code 101 and the batch-delete page below with 102.
		assertEquals(101, picker.requestCode);
		// The picker's result carries no data: the chosen paths go through the static
		// ImageUtils.selectedPaths, which is why it is cleared at the end.
		ImageUtils.selectedPaths.add(photo(300));
		ImageUtils.selectedPaths.add(photo(320));
		shadowOf(formal).receiveResult(picker.intent, Activity.RESULT_OK, null);
		// Both paths are uploaded in turn, and one toast reports two successes and no failures.
		AppHarness.waitUntil(() -> ShadowToast.showedToast("图片上传完毕：成功：2,失败：0"));
		AppHarness.waitUntil(() -> grid.getAdapter().getCount() == 2);
		assertEquals(2, creditPhotos());

		AppHarness.click(formal, R.id.btn_menu);
		AppHarness.click(formal, R.id.pop_bt_batch_delete);
		IntentForResult manage = AppHarness.started(formal, ManageCreditPhotoActivity.class);
		assertEquals(102, manage.requestCode);
		ManageCreditPhotoActivity delete = Robolectric.buildActivity(ManageCreditPhotoActivity.class, manage.intent)
				.setup().get();
		GridView photos = (GridView) delete.findViewById(R.id.gridview);
		// Selects the first photo by clicking its image.
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.image).performClick();
		AppHarness.click(delete, R.id.btn_finish);
		// fewer than 6 left: the model is warned first
		assertEquals(android.view.View.VISIBLE, delete.deleteTipLayout.getVisibility());
		// Confirming the warning deletes the photo and closes the page.
		AppHarness.click(delete, R.id.pop_tv_ok);
		AppHarness.waitUntil(delete::isFinishing);
		assertEquals(1, creditPhotos());
		// The delete page's own result code and intent are passed back, so the grid drops the
		// deleted photo.
		shadowOf(formal).receiveResult(manage.intent, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
		assertEquals(1, grid.getAdapter().getCount());
		ImageUtils.selectedPaths.clear();
	}

	@Test
	public void aBusinessViewsTheModelsCreditPhotos() throws Exception {
		// Two finished credit photos for the model are written straight into the store, with no
		// upload.
		synchronized (store) {
			for (int k = 0; k < 2; k++) {
				JsonObject album = new JsonObject();
				album.addProperty("ID", store.nextId("albums"));
				album.addProperty("UserID", Store.l(model, "UserID"));
				album.addProperty("AlbumsType", "credit_photo");
				album.addProperty("AlbumsState", "finish");
				album.addProperty("URL", "http://img.example/credit" + k + ".png");
				album.addProperty("SmallUrl", "http://img.example/credit" + k + "_s.png");
				album.addProperty("CreateTime", store.now());
				store.albums.put(Store.l(album, "ID"), album);
			}
		}
		AppHarness.user("business", "13900000002", "星河商家", "secret1").addProperty("FirstLoginTime", 1L);
		AppHarness.logIn("13900000002", "secret1");
		Activity modelPage = Robolectric.buildActivity(Activity.class).setup().get();
		// The shared album list is emptied first, so the count checked below comes from this
		// opening alone.
		AppState.getInstance().albums.clear();
		// Opens the model's credit photos by her user ID from a plain activity that only receives
		// the intent.
		BusinessApi.getInstance().openIdentityPhoto(modelPage, Store.l(model, "UserID"));
		IdentityPhotoActivity photos = Robolectric.buildActivity(IdentityPhotoActivity.class,
				AppHarness.started(modelPage, IdentityPhotoActivity.class).intent).setup().get();
		GridView grid = (GridView) photos.findViewById(R.id.lst_photo);
		// Both stored photos are listed for the business.
		assertEquals(2, grid.getAdapter().getCount());
	}
}
