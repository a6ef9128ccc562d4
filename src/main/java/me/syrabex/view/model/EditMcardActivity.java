/*
 * Lets the user place a picture inside a crop frame with the w×h aspect ratio. onCreate reads the
 * extras, wires the buttons to EditMcardClickListener and SaveMcardClickListener, and waits for
 * the first layout pass with a non-zero width. It then sizes the frame and loads the bitmap. A
 * picture returned for request 33 replaces the current one.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.IOException;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.widget.McardClipLayout;

/**
 * 编辑图片：缩放、拖动、旋转后按 w×h 的比例裁剪（real=1 时再缩放到 w×h）。
 * 裁剪后的图片放在 editedBitmap 并存到 savePath；返回 "matrix"（图片的矩阵）和 "pic"（原图路径）
 */
public class EditMcardActivity extends BaseActivity {

	/** 裁剪后的图片，调用的界面取走后置为 null */
	public static Bitmap editedBitmap;
	/**
	 * Built once when the class loads, from the external storage root; savePath is a single fixed
	 * file name in that folder.
	 */
	public static String saveDir = Environment.getExternalStorageDirectory() + "/formatd/";
	public static String savePath = saveDir + "EditMcard.png";

	McardClipLayout cropLayout;
	/** 原图路径 */
	String picPath;
	/** 1：裁剪后缩放到 targetWidth×targetHeight */
	int scaleMode;
	int targetWidth;
	int targetHeight;
	Handler handler = new EditMcardHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_mcard);

		Intent intent = getIntent();
		picPath = intent.getStringExtra("ImgPath");
		// A missing w or h gives 0, which setupFrame treats as 1.
		targetWidth = intent.getIntExtra("w", 0);
		targetHeight = intent.getIntExtra("h", 0);
		scaleMode = intent.getIntExtra("real", 0);

		cropLayout = (McardClipLayout) findViewById(R.id.clip_layout);
		// The caller's matrix, or null when the extra is missing, is handed over before any bitmap
		// is set.
		cropLayout.imageView.setMatrixValues(intent.getFloatArrayExtra("matrix"));

		View.OnClickListener listener = new EditMcardClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(listener);
		findViewById(R.id.rotate).setOnClickListener(listener);
		findViewById(R.id.restore).setOnClickListener(listener);
		findViewById(R.id.change).setOnClickListener(listener);
		findViewById(R.id.btn_ok).setOnClickListener(new SaveMcardClickListener(this));

		// 裁剪框要放得下，等知道了界面大小再设置
		cropLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Layout passes that happen before the view has a width are ignored. The listener
				// is removed on the first pass that has a width, so the frame is set up only once.
				if (cropLayout.getWidth() > 0) {
					cropLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					setupFrame();
					showPicture();
				}
			}
		});
	}

	/** 裁剪框按 w×h 的比例，左右至少留 20dp，上下放得下 */
	private void setupFrame() {
		// Non-positive sizes fall back to 1 so the ratio below stays finite; a 0×0 request becomes
		// a square frame.
		int w = targetWidth > 0 ? targetWidth : 1;
		int h = targetHeight > 0 ? targetHeight : 1;
		float padding = 20 * dm.density;
		// The width is the smaller of the width inside the padding and the height inside the
		// padding scaled by w/h. For example, a 1080×1600 layout at density 3 (padding 60) with
		// w=3 and h=4 gives min(960, 1480×3/4=1110) = 960.
		float frameWidth = Math.min(cropLayout.getWidth() - 2 * padding,
				(cropLayout.getHeight() - 2 * padding) * w / h);
		// The padding is recomputed to centre the frame: (1080−960)/2 = 60 in the example. When
		// the height is the limit, the side padding grows beyond 20dp.
		padding = (cropLayout.getWidth() - frameWidth) / 2;
		// The image view and the overlay get the same ratio and padding.
		cropLayout.imageView.setup(w, h, padding, null);
		cropLayout.overlayView.setup(w, h, padding);
	}

	private void showPicture() {
		try {
			Bitmap bitmap = ImageUtils.decodeSampled(picPath);
			cropLayout.imageView.setImageBitmap(bitmap);
		} catch (IOException e) {
			AppUtils.showToastWithDefault("", "图片读取失败");
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 换一张图片
		if (requestCode == 33 && resultCode == Activity.RESULT_OK && data != null
				&& data.getStringExtra("pic") != null) {
			picPath = data.getStringExtra("pic");
			showPicture();
			// restore is called only after the new bitmap is in place.
			cropLayout.imageView.restore();
		}
	}
}
