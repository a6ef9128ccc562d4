/*
 * Screen for creating an album from pictures or from one video, plus a description. Picked
 * pictures live in the static lists of ImageUtils, which this screen clears on creation and which
 * the camera result and a background loader fill. The grid adapter draws from ImageUtils.bitmaps,
 * and a picked video is read from AppState.albumsAdapter. On send, upload() builds a UserAlbumsSet
 * from that shared state, puts it at the front of AppState.albumSetsC and starts its upload before
 * closing.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.UserAlbumsSet;

import java.io.File;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.util.AppUtils;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.widget.ActionDialog;

/**
 * 上传相册：几张图片（flag "0"）或一个视频（flag "1"）加一段描述，作为一个新相册上传
 */
public class UploadPhotoOrVideoActivity extends BaseActivity implements View.OnClickListener {

	/** "0" 图片, "1" 视频 */
	String mediaType;
	/**
	 * Shown in the counter before anything is typed.
	 */
	int textLimit = 140;
	EditText descriptionEdit;
	TextView countText;
	GridView photoGrid;
	PhotoGridAdapter photoAdapter;
	ImageView videoThumb;
	ImageView videoIcon;
	TextView videoTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_photo_video);
		// Any value other than "0", including a missing extra, sets the screen up for a video,
		// here and in upload().
		mediaType = getIntent().getStringExtra("flag");

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		descriptionEdit = (EditText) findViewById(R.id.edt_content);
		countText = (TextView) findViewById(R.id.tv_count);
		countText.setText(textLimit + "");
		descriptionEdit.addTextChangedListener(new UploadWordCountWatcher(this));
		photoGrid = (GridView) findViewById(R.id.noScrollgridview);
		videoThumb = (ImageView) findViewById(R.id.iv_video_thumb);
		videoIcon = (ImageView) findViewById(R.id.iv_video_icon);
		videoTime = (TextView) findViewById(R.id.tv_video_time);

		// This selection state is static and shared across screens, so it is reset here; otherwise
		// pictures from an earlier visit would be shown and uploaded again. Nine is the cap on
		// pictures.
		ImageUtils.bitmaps.clear();
		ImageUtils.selectedPaths.clear();
		ImageUtils.pickedCount = 0;
		ImageUtils.maxSelect = 9;
		// Null means no video is chosen yet; upload() checks for it.
		AppState.getInstance().albumsAdapter = null;

		if ("0".equals(mediaType)) {
			findViewById(R.id.rl_video).setVisibility(View.GONE);
			photoAdapter = new PhotoGridAdapter(this);
			photoGrid.setAdapter(photoAdapter);
			photoGrid.setOnItemClickListener(new UploadPhotoItemClickListener(this));
		} else {
			photoGrid.setVisibility(View.GONE);
			videoThumb.setOnClickListener(new UploadVideoClickListener2(this));
		}
	}

	@Override
	protected void onRestart() {
		// back from the album picker: show the pictures picked there
		if (photoAdapter != null) {
			photoAdapter.loadImagesInBackground();
		}
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 is the camera capture started by launchCamera(), which stored the output
		// path in AppSettings.photoPath. The photo is dropped if nine paths are already picked,
		// but the grid is reloaded either way.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			if (ImageUtils.selectedPaths.size() < ImageUtils.maxSelect) {
				ImageUtils.selectedPaths.add(AppSettings.photoPath);
			}
			photoAdapter.loadImagesInBackground();
		} else if (requestCode == 333) {
			if (photoAdapter != null) {
				photoAdapter.notifyDataSetChanged();
			} else if (AppState.getInstance().albumsAdapter != null) {
				LocalVideoItem video = AppState.getInstance().albumsAdapter;
				// Duration is in milliseconds: 125000 becomes 125 seconds and is shown as "02:05".
				long seconds = video.getDuration() / 1000;
				videoThumb.setImageBitmap(video.getThumbnail());
				videoIcon.setVisibility(View.VISIBLE);
				videoTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			upload();
			break;
		}
	}

	private void upload() {
		String content = descriptionEdit.getText().toString().trim();
		UserAlbumsSet set = new UserAlbumsSet();
		if ("0".equals(mediaType)) {
			// Picture mode needs at least one path and video mode needs a chosen video; failing
			// either check shows a toast and leaves the screen open.
			if (ImageUtils.selectedPaths.size() == 0) {
				AppUtils.showToastWithDefault("", "请选择图片");
				return;
			}
			File[] photos = new File[ImageUtils.selectedPaths.size()];
			for (int i = 0; i < photos.length; i++) {
				photos[i] = new File(ImageUtils.selectedPaths.get(i));
			}
			set.initByPhotos(content, photos, null);
			// The first decoded bitmap becomes the album's thumbnail; none is set if the
			// background loader has not produced any yet.
			if (ImageUtils.bitmaps.size() > 0) {
				set.smallImage = ImageUtils.bitmaps.get(0);
			}
		} else {
			LocalVideoItem video = AppState.getInstance().albumsAdapter;
			if (video == null) {
				AppUtils.showToastWithDefault("", "请选择视频");
				return;
			}
			// The item's name holds the video's file path, as VideoActivity fills it from the
			// media store's DATA column.
			set.initByVideo(content, new File(video.getName()), null);
			set.smallImage = video.getThumbnail();
		}
		// shown as "uploading" in my albums until the server has it
		AppState.getInstance().albumSetsC.add(0, set);
		// Started after the set is listed, so it can be shown while uploading; the screen closes
		// without waiting for it.
		set.upload();
		setResult(RESULT_OK);
		finish();
	}

	final void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Photos go to a folder on external storage, created on first use; the timestamp file name
		// keeps each capture distinct.
		File dir = new File(Environment.getExternalStorageDirectory().toString() + "/formats/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File photo = new File(dir, System.currentTimeMillis() + ".jpg");
		// Kept in a static field because onActivityResult gets only the codes and needs this path
		// to add the photo.
		AppSettings.photoPath = photo.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		startActivityForResult(intent, 3);
	}

	final void showPickerDialog() {
		Dialog dialog = new ActionDialog(this, R.style.MyDialog, new Bundle());
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		((Button) dialog.findViewById(R.id.btn_take_cancel)).setOnClickListener(new UploadCancelClickListener(this, dialog));
		((Button) dialog.findViewById(R.id.bt_Camera)).setOnClickListener(new UploadConfirmClickListener(this, dialog));
		((Button) dialog.findViewById(R.id.bt_Photo)).setOnClickListener(new UploadTestPicClickListener(this, dialog));
	}

	/** the picked pictures, then an "add" cell while fewer than maxSelect are picked */
	static class PhotoGridAdapter extends BaseAdapter {
		final UploadPhotoOrVideoActivity activity;
		Handler refreshHandler = new UploadRefreshHandler(this);

		PhotoGridAdapter(UploadPhotoOrVideoActivity activity) {
			this.activity = activity;
		}

		void loadImagesInBackground() {
			// Each call decodes on a new thread; the runnable receives this adapter, and through
			// it the refresh handler.
			new Thread(new UploadLoadImagesRunnable(this)).start();
		}

		@Override
		public int getCount() {
			// One cell per bitmap plus the trailing add cell, so zero bitmaps gives a single add
			// cell.
			return ImageUtils.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.item_published_grida, null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			if (position == ImageUtils.bitmaps.size()) {
				image.setImageResource(R.drawable.icon_addpic_unfocused);
				// With nine bitmaps the count is 10, and position 9 is both the add cell and equal
				// to maxSelect, so it is hidden. Visibility is set in both branches because reused
				// views may carry a hidden state.
				image.setVisibility(position == ImageUtils.maxSelect ? View.GONE : View.VISIBLE);
			} else {
				image.setImageBitmap(ImageUtils.bitmaps.get(position));
				image.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}
}
