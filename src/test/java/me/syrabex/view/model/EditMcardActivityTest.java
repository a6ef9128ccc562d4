package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import me.syrabex.AppCase;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;

/**
 * J34: place a photo in a model card frame. MakeMcardActivity opens EditMcardActivity with the photo ("ImgPath")
 * and the frame's size ("w", "h"); the model rotates the photo and saves: the screen answers RESULT_OK with the
 * photo's "matrix" and "pic", leaves the cropped picture (frame's proportions) in EditMcardActivity.editedBitmap and
 * writes it to EditMcardActivity.savePath. No backend.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMcardActivityTest extends AppCase {

	/**
	 * editedBitmap and ModelApplication.activities are static, so they outlive the test; clearing
	 * them keeps the next test from seeing this test's picture or screens.
	 */
	@After
	public void tearDown() {
		EditMcardActivity.editedBitmap = null;
		ModelApplication.activities.clear();
	}

	@Test
	public void thePhotoIsCroppedToTheFrame() throws Exception {
		File photo = File.createTempFile("photo", ".png");
		// The photo is 600x800, which is 3:4 like the 300x400 frame. After the rotation it is
		// 800x600, so the crop still has to bring it back to 3:4.
		ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "png", photo);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMcardActivity.class);
		intent.putExtra("ImgPath", photo.getPath());
		intent.putExtra("w", 300);
		intent.putExtra("h", 400);

		final EditMcardActivity screen = Robolectric.buildActivity(EditMcardActivity.class, intent).setup().get();
		// Work posted while the screen is set up runs first, so the clicks land on a laid-out
		// screen.
		ShadowLooper.idleMainLooper();
		screen.findViewById(R.id.rotate).performClick();
		screen.findViewById(R.id.btn_ok).performClick();

		// Saving finishes the screen later, not during the click, so the test waits for it.
		me.syrabex.AppHarness.waitUntil(screen::isFinishing);
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		// The matrix travels as its nine values, a 3x3 android.graphics.Matrix.
		assertEquals(9, shadow.getResultIntent().getFloatArrayExtra("matrix").length);
		assertEquals(photo.getPath(), shadow.getResultIntent().getStringExtra("pic"));
		Bitmap edited = EditMcardActivity.editedBitmap;
		assertNotNull(edited);
		// 300/400 = 0.75. The 0.02 tolerance allows for whole-pixel rounding of the cropped sizes.
		assertEquals(300f / 400f, (float) edited.getWidth() / edited.getHeight(), 0.02f);
		assertTrue(new File(EditMcardActivity.savePath).exists());
	}
}
