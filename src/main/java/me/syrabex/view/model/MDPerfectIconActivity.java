/*
 * Lets a model review their head image and pick and upload a cover image, alongside their profile
 * details. Both upload buffers in AppState are cleared on entry, so bytes left from an earlier
 * visit are not uploaded. A captured photo goes to EditMcardActivity for editing at 750×1334
 * (request 33). The edited bitmap comes back through EditMcardActivity's static editedBitmap and
 * is stored as thumbnailBytes. uploadHeader sends the head bytes if present, otherwise it falls
 * through to uploadHeaderBack, which requires cover bytes.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.User;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.syrabex.api.AppState;
import me.syrabex.api.UploadManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.widget.ActionDialog;

// 完善形象照
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MDPerfectIconActivity extends BaseActivity implements
		OnClickListener {

	private TextView backBtn, nextBtn, headerText;
	private ImageView headerImage, headerBackImage;

	public static User cachedUser = null;

	DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_perfect_icon);

		AppState.getInstance().imageBytes = null;
		AppState.getInstance().thumbnailBytes = null;

		bindViews();
		User user = AppState.getInstance().currentUser;
		// A null HeadImg shows the placeholder and the "not uploaded" ("未上传") text; otherwise the
		// image is loaded with imageOptions and "uploaded" ("已上传") is shown. bindViews must run
		// first, because it builds imageOptions.
		if (user.HeadImg != null) {
			ImageLoader.getInstance().displayImage(user.HeadImg, headerImage, imageOptions);
			headerText.setText("已上传");
		} else {
			headerImage.setBackgroundResource(R.drawable.empty_photo_y);
			headerText.setText("未上传");
		}
		if (user.HeadBackImg != null) {
			ImageLoader.getInstance().displayImage(user.HeadBackImg, headerBackImage, imageOptions);
		}
		((TextView) findViewById(R.id.tv_nick)).setText(user.NickName);
		((TextView) findViewById(R.id.tv_lv)).setText("LV" + user.Level);
		((TextView) findViewById(R.id.tv_city)).setText(user.City);
		((TextView) findViewById(R.id.tv_uid)).setText("ID " + user.UserID);
		((TextView) findViewById(R.id.tv_height)).setText("身高/" + user.Height
				+ "CM");
		// Null measurements are set to 0 on the shared currentUser object itself, so later readers
		// also see 0. For example, Bust 86, Waist null and Hip 90 are shown as "三围/86-0-90".
		if (user.Hip == null) {
			user.Hip = 0;
		}
		if (user.Waist == null) {
			user.Waist = 0;
		}
		if (user.Bust == null) {
			user.Bust = 0;
		}
		((TextView) findViewById(R.id.tv_sanwei)).setText("三围/" + user.Bust
				+ "-" + user.Waist + "-" + user.Hip);
		((TextView) findViewById(R.id.tv_leg)).setText("腿长/" + user.Leg + "CM");

		findViewById(R.id.tv_attention).setOnClickListener(
				new NarcissistToastClickListener(this));
		findViewById(R.id.tv_headerback).setOnClickListener(
				new ResetGuestFilterClickListener(this));
		findViewById(R.id.iv_replace).setOnClickListener(
				new ResetGuestFilterClickListener2(this));
		backBtn.setOnClickListener(new FinishActivityClickListener(this));
		nextBtn.setOnClickListener(new PerfectIconRefreshClickListener(this));
	}

	// 上传头像
	private void uploadHeader() {
		// With no head bytes, the head upload is skipped and the method goes straight to the cover
		// upload. The callback that receives the head upload's result is UserInfoResultCallback.
		if (AppState.getInstance().imageBytes == null) {
			// 上传封面
			uploadHeaderBack();
		} else {
			AppUtils.showToastWithDefault("", "正在上传头像");
			UploadManager.getInstance().uploadHeaderWithInfo(
					AppState.getInstance().imageBytes, null, "image/png", null,
					new UserInfoResultCallback(this));
		}
	}

	// 上传封面
	final void uploadHeaderBack() {
		// Without cover bytes, the method shows a toast asking for a cover and sends no request.
		// The cover upload differs from the head upload only in its byte source, the fourth
		// argument "back" and its callback.
		if (AppState.getInstance().thumbnailBytes == null) {
			showToast("请上传封面照", 0);
		} else {
			startWaitDialog("正在上传封面照");
			UploadManager.getInstance().uploadHeaderWithInfo(
					AppState.getInstance().thumbnailBytes, null, "image/png",
					"back", new HeadBackImgResultCallback(this));
		}
	}

	// 绑定控件
	private void bindViews() {

		backBtn = (TextView) findViewById(R.id.btn_back);
		nextBtn = (TextView) findViewById(R.id.btn_Next);
		headerText = (TextView) findViewById(R.id.tv_header);

		headerImage = (ImageView) findViewById(R.id.iv_header);

		headerBackImage = (ImageView) findViewById(R.id.iv_headerback);
		RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) headerBackImage
				.getLayoutParams();
		// Sizes the cover view to the full screen width at a 750:1334 ratio, the same size
		// requested from the editor. For example, a width of 1080 gives a height of (int) 1920.64
		// = 1920.
		vp.width = dm.widthPixels;
		vp.height = (int) (dm.widthPixels * 1334f / 750f);
		headerBackImage.setLayoutParams(vp);

		// Uses the placeholder both for a missing URI and for a failed load, and caches images in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_photo_y)
				.showImageOnFail(R.drawable.empty_photo_y).cacheInMemory(true).cacheOnDisc(true)
				.build();
	}

	@Override
	public void onClick(View v) {

	}

	// 调用相机还是系统
	final void showPhotoDialog() {
		Bundle bundle = new Bundle();
		// The dialog's buttons are looked up only after show(), by which point a Dialog's onCreate
		// has run. Each button gets a listener that holds the dialog.
		Dialog dialog = new ActionDialog(this, R.style.MyDialog, bundle);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Button takeCancelBtn = (Button) dialog.findViewById(R.id.btn_take_cancel);
		Button CameraBtn = (Button) dialog.findViewById(R.id.bt_Camera);
		Button PhotoBtn = (Button) dialog.findViewById(R.id.bt_Photo);
		takeCancelBtn.setOnClickListener(new DialogCancelClickListener(this, dialog));
		CameraBtn.setOnClickListener(new CameraCaptureClickListener(this, dialog));
		PhotoBtn.setOnClickListener(new TestPicDialogClickListener(this, dialog));
	}

	/**
	 * Built once when the class loads: the external storage directory followed by "/formatd/".
	 */
	static public String savePath = Environment.getExternalStorageDirectory()
			+ "/formatd/";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 33) {
			// Takes the static bitmap and nulls it so that it is consumed only once. The
			// resultCode is not checked; only whether editedBitmap is set matters. The bitmap
			// replaces the cover prompt and becomes the pending thumbnailBytes.
			if (EditMcardActivity.editedBitmap != null) {
				findViewById(R.id.iv_replace).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_headerback).setVisibility(View.GONE);
				Bitmap b = EditMcardActivity.editedBitmap;
				EditMcardActivity.editedBitmap = null;
				headerBackImage.setImageBitmap(b);
				headerBackImage.setVisibility(View.VISIBLE);
				AppState.getInstance().thumbnailBytes = Bitmap2Bytes(b);
			}
		} else if (requestCode == 22) {
			// 拍照
			if (-1 == resultCode) {
				String fileName = savePath + "Test.png";

				Intent it = new Intent(MDPerfectIconActivity.this,
						EditMcardActivity.class);
				it.putExtra("ImgPath", fileName);// 图片保存路径
				it.putExtra("w", 750);
				it.putExtra("h", 1334);
				startActivityForResult(it, 33);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The directory part is everything before the last "/"; for example, savePath + "Test.png"
	 * gives ".../formatd". Missing directories are created and the bitmap is written as a PNG,
	 * whose quality argument PNG ignores. IO errors are printed, not thrown.
	 */
	public static void saveBitmap(Bitmap bmp, String fileName) {
		try {
			String fileDirPath = fileName.substring(0,
					fileName.lastIndexOf("/"));
			File filerDir = new File(fileDirPath);
			if (!filerDir.exists()) {
				filerDir.mkdirs();
			}
			File file = new File(fileName);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
