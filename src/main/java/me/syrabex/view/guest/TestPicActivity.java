/*
 * Lists the device's picture albums in a grid built from ImageLoaderHelper and passes taps to
 * PicItemClickListener, which is given this activity. The static fields share the opened album's
 * pictures and a placeholder thumbnail with other screens, so they stay set after this screen
 * closes.
 */
package me.syrabex.view.guest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 选择相册：设备上的相册列表，点一个相册后在 ImageGridActivity 里选图片（flag 为 1 时把相册的图片列表返回）
 */
public class TestPicActivity extends BaseActivity implements View.OnClickListener {

	/** the pictures of the album that was opened, for ImageGridActivity */
	public static List<ImageItem> bucketImages;
	/** shown while a thumbnail cannot be read */
	public static Bitmap defaultBitmap;

	List<ImageBucket> buckets;
	int pickMode;
	int editPic;
	int showTip;

	GridView bucketGrid;
	ImageBucketAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_bucket);
		// Defaults when the extras are missing: flag 0, edit_pic 1, showTip 0; this class only
		// stores them.
		pickMode = getIntent().getIntExtra("flag", 0);
		editPic = getIntent().getIntExtra("edit_pic", 1);
		showTip = getIntent().getIntExtra("showTip", 0);

		ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
		// init gets the application context, not this activity, and runs before the buckets are
		// requested.
		helper.init(getApplicationContext());
		buckets = helper.getImageBuckets(true);
		// Decoded again on every create and kept in a static field.
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);

		findViewById(R.id.btn_back).setOnClickListener(this);
		bucketGrid = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(this, buckets);
		bucketGrid.setAdapter(adapter);
		bucketGrid.setOnItemClickListener(new PicItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered here, so any click closes the screen.
		finish();
	}
}
