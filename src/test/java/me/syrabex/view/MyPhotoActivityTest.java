/*
 * Robolectric tests of a model's album screens against a local backend. The Gallery provider is
 * registered under MediaStore's authority, so the pickers' media queries are answered from two
 * static lists that setUp fills with real temporary files. Each test walks the chain of screens by
 * building the next activity from the intent the previous one started. Activity results are
 * delivered by hand, and the tests wait for the background upload to mark the set in AppState as
 * finished. AppState's set lists and the Gallery lists are static and outlive a test, so setUp
 * clears them.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.model.main.entities.UserAlbumsSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.guest.ImageGridActivity;
import me.syrabex.view.guest.PhotoActivity;
import me.syrabex.view.guest.TestPicActivity;
import me.syrabex.view.model.MDMyAccountActivity;

/**
 * J32 (and J29 for a video): my albums (MyPhotoActivity from the account screen, common/getAlbumsSetList): upload
 * pictures of the device's gallery as a set (upload/albumsSet), upload a video (LeCloud stand-in, then
 * upload/video) and watch it, delete a set (common/deleteAlbumsSet).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest extends AppCase {

	/** The device's gallery (MediaStore): the pictures and videos a test puts there. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider from its class; this lets the test fill
		 * the lists the provider reads.
		 */
		static final List<String> pictures = new ArrayList<String>();
		static final List<String> videos = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any URI containing "video" gets one row per video: its path and the value 12000,
			// which the upload screen later shows as 00:12. Values go in by position, so the
			// projection must have exactly two columns, or addRow throws.
			if (uri.toString().contains("video")) {
				MatrixCursor c = new MatrixCursor(projection);
				for (String v : videos) {
					c.addRow(new Object[] {v, 12000L});
				}
				return c;
			}
			MatrixCursor c = new MatrixCursor(projection);
			// A thumbnail query returns an empty cursor with the requested columns.
			if (!uri.toString().contains("thumbnails")) {
				for (int k = 0; k < pictures.size(); k++) {
					// Gives each picture five values in projection order: a 1-based id as a
					// string, its path, its file name, "1" and "Camera". For example, the second
					// picture gets id "2".
					c.addRow(new Object[] {String.valueOf(k + 1), pictures.get(k), new File(pictures.get(k)).getName(), "1", "Camera"});
				}
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// None of the write operations change anything: getType and insert return null, and
			// delete and update report zero rows.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private Store store;
	private JsonObject model;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		model = AppHarness.user("model", "13900000001", "小美", "secret1");
		// Later assertions read albumSetsC.get(0) as the upload a test starts, so earlier sets
		// must be gone.
		AppState.getInstance().albumSetsB.clear();
		AppState.getInstance().albumSetsC.clear();
		Gallery.pictures.clear();
		Gallery.videos.clear();
		// Media URIs use this authority, so Gallery answers the screens' queries.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		File dir = Files.createTempDirectory("gallery").toFile();
		// Writes two real 40x30 PNG files, IMG_0 and IMG_1, so decoding the picked pictures works;
		// they are listed in that order.
		for (int k = 0; k < 2; k++) {
			File f = new File(dir, "IMG_" + k + ".png");
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
			Gallery.pictures.add(f.getPath());
		}
		File video = new File(dir, "VID_1.mp4");
		// Writes a short header so the video file exists on disk and has content.
		Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
		Gallery.videos.add(video.getPath());
		AppHarness.logIn("13900000001", "secret1");
	}

	/** My albums, opened as the account screen's "我的相册" does. */
	private static MyPhotoActivity myAlbums() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_photo);
		// The screen is built from the intent the account screen started, so it gets the same
		// extras as in the app.
		return Robolectric.buildActivity(MyPhotoActivity.class,
				AppHarness.opened(account, MyPhotoActivity.class)).setup().get();
	}

	/** The menu of my albums: "图片" (bt_Photo) or "视频" (bt_Camera) opens the upload screen. */
	private static ActivityController<UploadPhotoOrVideoActivity> upload(MyPhotoActivity mine, int choice) throws Exception {
		// The menu button shows a dialog, and the chosen button on it starts the upload screen.
		mine.menuButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		// Returns the controller rather than the activity, so a test can drive the screen's pause,
		// stop and restart.
		return Robolectric.buildActivity(UploadPhotoOrVideoActivity.class,
				AppHarness.opened(mine, UploadPhotoOrVideoActivity.class)).setup();
	}

	private List<JsonObject> albumsOfSet(long setId) {
		// Holds the store's lock because backend threads write the albums. Albums without a SetRef
		// are skipped, and the store's own objects are returned.
		synchronized (store) {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject a : store.albums.values()) {
				if (a.has("SetRef") && a.get("SetRef").getAsLong() == setId) {
					out.add(a);
				}
			}
			return out;
		}
	}

	@Test
	public void aModelUploadsTwoPicturesOfHerGalleryAsASet() throws Exception {
		MyPhotoActivity mine = myAlbums();
		ActivityController<UploadPhotoOrVideoActivity> controller = upload(mine, R.id.bt_Photo);
		UploadPhotoOrVideoActivity screen = controller.get();
		screen.descriptionEdit.setText("周末外拍");
		// Position 0 of the empty photo grid shows the dialog whose bt_Photo starts the album
		// picker.
		screen.photoGrid.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_Photo).performClick();
		// Moves the upload screen into the background while the pickers are shown, as in the app,
		// so the restart below replays its return.
		controller.pause().stop();
		TestPicActivity albums = Robolectric.buildActivity(TestPicActivity.class,
				AppHarness.opened(screen, TestPicActivity.class)).setup().get();
		((AbsListView) albums.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		ImageGridActivity pictures = Robolectric.buildActivity(ImageGridActivity.class,
				AppHarness.opened(albums, ImageGridActivity.class)).setup().get();
		AbsListView grid = (AbsListView) pictures.findViewById(R.id.gridview);
		for (int k = 0; k < 2; k++) {
			// Builds each row's view and taps its image, which selects both gallery pictures.
			grid.getAdapter().getView(k, null, grid).findViewById(R.id.image).performClick();
		}
		AppHarness.click(pictures, R.id.btn_finish);
		// back on the upload screen, stopped while the pickers were shown
		controller.restart().start().resume();
		// The count becomes 3: the two picked pictures plus one more cell.
		AppHarness.waitUntil(() -> screen.photoAdapter.getCount() == 3);
		// the second picture is looked at and removed again
		screen.photoGrid.performItemClick(null, 1, 1);
		Intent preview = AppHarness.opened(screen, PhotoActivity.class);
		AppHarness.click(Robolectric.buildActivity(PhotoActivity.class, preview).setup().get(), R.id.btn_del);
		// Robolectric does not pass results between separately built activities, so the preview's
		// result is delivered here; the count then drops from 3 to 2.
		shadowOf(screen).receiveResult(preview, Activity.RESULT_OK, null);
		assertEquals(2, screen.photoAdapter.getCount());

		AppHarness.click(screen, R.id.btn_send);
		// Index 0 is this upload only because setUp cleared the list.
		UserAlbumsSet uploading = AppState.getInstance().albumSetsC.get(0);
		AppHarness.waitUntil(() -> uploading.SetState == UserAlbumsSet.State.finish);
		assertEquals("周末外拍", uploading.Content);
		// Only one picture is left after the removal, so the stored set holds one album.
		assertEquals(1, albumsOfSet(uploading.ID).size());
		// my albums list it (the upload's event refreshes them)
		AppHarness.waitUntil(() -> mine.albumAdapter.getSets().size() == 1);
		assertEquals(uploading.ID, mine.albumAdapter.getSets().get(0).ID);
	}

	/** The video upload screen opened from mine, described and with the gallery's one video picked. */
	private UploadPhotoOrVideoActivity videoPicked(MyPhotoActivity mine) throws Exception {
		UploadPhotoOrVideoActivity screen = upload(mine, R.id.bt_Camera).get();
		screen.descriptionEdit.setText("走秀花絮");
		// Tapping the thumbnail starts VideoActivity to pick a video.
		screen.videoThumb.performClick();
		Intent pick = AppHarness.opened(screen, VideoActivity.class);
		VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, pick).setup().get();
		// The video list fills in after setup, so the test waits until it holds the gallery's
		// single video.
		AppHarness.waitUntil(() -> videos.videoAdapter.getCount() == 1);
		videos.videoGrid.performItemClick(null, 0, 0);
		// Delivered by hand, like the preview's result earlier.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
		return screen;
	}

	@Test
	public void aModelUploadsAVideoThatThenPlays() throws Exception {
		UploadPhotoOrVideoActivity screen = videoPicked(myAlbums());
		// 12000 from the Gallery row becomes 00:12, that is 12 seconds written as minutes:seconds.
		assertEquals("00:12", screen.videoTime.getText().toString());

		AppHarness.click(screen, R.id.btn_send);
		UserAlbumsSet uploading = AppState.getInstance().albumSetsC.get(0);
		AppHarness.waitUntil(() -> uploading.SetState == UserAlbumsSet.State.finish);
		assertEquals("video", uploading.Albums.get(0).AlbumsType.toString());
		// Kept so the player's address can be checked against what the upload stored.
		String vu = uploading.Albums.get(0).LeVU;

		Activity from = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// The deep link names the set by its ID after "albumsdetail.".
		AppState.getInstance().handleDeepLink(from, "goto://albumsdetail." + uploading.ID, false);
		AlbumSetVideoDetailActivity detail = Robolectric.buildActivity(AlbumSetVideoDetailActivity.class,
				AppHarness.opened(from, AlbumSetVideoDetailActivity.class)).setup().get();
		assertEquals("走秀花絮", detail.albumSet.Content);

		// The play link joins LeID and vu with dots.
		AppState.getInstance().handleDeepLink(from, "goto://playvideo." + uploading.Albums.get(0).LeID + "." + vu, false);
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
				AppHarness.opened(from, PlayVideoActivity.class)).setup().get();
		// The VideoView may sit deep inside layout_player, so it is found by the recursive search.
		VideoView view = find((ViewGroup) player.findViewById(R.id.layout_player), VideoView.class);
		// The address ending in vu shows the uploaded video's vu reached the player.
		assertTrue(shadowOf(view).getVideoURIString().endsWith("letv/play/" + vu));
	}

	@Test
	public void aModelDeletesASet() throws Exception {
		// Seeds the model's set in the store with one album before the screen loads.
		JsonObject set = AppHarness.albumSet(model, "旧照片", 1);
		MyPhotoActivity mine = myAlbums();
		assertEquals(1, mine.albumAdapter.getSets().size());
		// Calls the list's long-click listener directly, with position 1 and id 1.
		mine.albumList.getOnItemLongClickListener().onItemLongClick(mine.albumList, null, 1, 1);
		// my_view on the dialog confirms the deletion.
		ShadowDialog.getLatestDialog().findViewById(R.id.my_view).performClick();
		// The server's store is checked first, then the screen's list.
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				return store.albumSets.isEmpty();
			}
		});
		AppHarness.waitUntil(() -> mine.albumAdapter.getSets().isEmpty());
		// The set's albums are deleted along with the set.
		assertEquals(0, albumsOfSet(set.get("ID").getAsLong()).size());
	}

	/** Closed my albums no longer follow the uploads: a video uploaded from my albums opened again is not listed in them. */
	@Test
	public void closedMyAlbumsNoLongerFollowTheUploads() throws Exception {
		MDMyAccountActivity account = Robolectric.buildActivity(MDMyAccountActivity.class).setup().get();
		AppHarness.click(account, R.id.btn_md_photo);
		ActivityController<MyPhotoActivity> closed = Robolectric.buildActivity(MyPhotoActivity.class,
				AppHarness.opened(account, MyPhotoActivity.class)).setup();
		// The back button, then a full destroy, ends the first instance before the second is
		// opened.
		AppHarness.click(closed.get(), R.id.btn_back);
		closed.pause().stop().destroy();

		MyPhotoActivity mine = myAlbums();
		AppHarness.click(videoPicked(mine), R.id.btn_send);
		UserAlbumsSet uploading = AppState.getInstance().albumSetsC.get(0);
		// Waits on both conditions, so the upload's event has already reached the open screen.
		AppHarness.waitUntil(() -> uploading.SetState == UserAlbumsSet.State.finish && mine.albumAdapter.getSets().size() == 1);
		// The destroyed instance's list stays empty: it no longer hears the upload events.
		assertEquals(0, closed.get().albumAdapter.getSets().size());
	}

	/**
	 * Depth-first search of root's descendants in child order; a nested match comes before later
	 * siblings. Root itself is not tested, and the result is null when nothing matches.
	 */
	private static <T extends View> T find(ViewGroup root, Class<T> cls) {
		for (int k = 0; k < root.getChildCount(); k++) {
			View child = root.getChildAt(k);
			if (cls.isInstance(child)) {
				return cls.cast(child);
			}
			if (child instanceof ViewGroup) {
				T found = find((ViewGroup) child, cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
