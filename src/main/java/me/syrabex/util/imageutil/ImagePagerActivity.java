/*
 * Full-screen pager that shows the URLs passed in EXTRA_URLS, starting at EXTRA_INDEX or at the
 * position saved in the bundle. An optional EXTRA_URLS_GQ array, read at the same index, decides
 * whether lockText is shown, and isDel sets its label. The save and lock clicks and page changes
 * go to helper listeners, each built with this activity and the URL arrays. saveImage adds a
 * MediaStore row first, writes the bitmap through that row's stream, and then updates the stored
 * size.
 */
package me.syrabex.util.imageutil;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;

public class ImagePagerActivity extends FragmentActivity {
	/**
	 * Bundle key for the current page, so the pager returns to it after the activity is recreated.
	 */
	private static final String KEY_STATE_POSITION = "STATE_POSITION";
	public static final String EXTRA_IS_DEL = "isDel";
	public static final String EXTRA_IS_DEL_CUR_LIST = "isDelCurList";
	public static final String EXTRA_USER_ID = "userID";
	public static final String EXTRA_URLS = "image_urls";
	public static final String EXTRA_URLS_GQ = "image_urls_gq";
	public static final String EXTRA_INDEX = "image_index";
	private int currentIndex;
	ImagePagerAdapter pagerAdapter;
	HackyViewPager viewPager;

	TextView indicatorView, saveText, lockText;

	int pageCount;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	int lastPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		// Defaults to 0 when no index is passed; a saved position replaces it further down.
		currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
		String[] imageUrls = getIntent().getStringArrayExtra(EXTRA_URLS);
		final String[] imageUrlsGQ = getIntent().getStringArrayExtra(
				EXTRA_URLS_GQ);
		boolean isDel = getIntent().getBooleanExtra(EXTRA_IS_DEL, false);
		boolean isDelCurList = getIntent().getBooleanExtra(
				EXTRA_IS_DEL_CUR_LIST, false);
		final long userID = getIntent().getLongExtra(EXTRA_USER_ID, 0);
		indicatorView = (TextView) findViewById(R.id.indicator);
		saveText = (TextView) findViewById(R.id.txt_save);
		lockText = (TextView) findViewById(R.id.txt_lock);

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
				imageUrls);
		viewPager.setAdapter(pagerAdapter);

		// lockText shows only when the GQ entry at the start index is usable: a null array, a null
		// entry, "" or the literal text "null" all hide it.
		if (imageUrlsGQ == null) {
			lockText.setVisibility(View.INVISIBLE);
		} else if (imageUrlsGQ[currentIndex] == null) {
			lockText.setVisibility(View.INVISIBLE);
		} else if ((imageUrlsGQ[currentIndex].equals(""))
				|| (imageUrlsGQ[currentIndex].equals("null"))) {
			lockText.setVisibility(View.INVISIBLE);
		} else {
			lockText.setVisibility(View.VISIBLE);
		}

		if (isDel) {
			lockText.setText("删除");
		} else {
			lockText.setText("原图");
		}

		// empty_photo stands in while loading, for an empty URI and on failure. RGB_565 uses 2
		// bytes per pixel, so a 1000x1000 image takes about 2 MB instead of 4 MB. Loading starts
		// after an 800 ms delay. The later no-argument resetViewBeforeLoading() is the setting
		// that takes effect.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(800)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).handler(new Handler())
				.resetViewBeforeLoading().build();
		imageLoader = ImageLoader.getInstance();

		saveText.setOnClickListener(new SaveImageClickListener(this, imageUrls));
		lockText.setOnClickListener(new AlbumActionClickListener(this, isDel,
				isDelCurList, imageUrlsGQ));

		// The indicator starts as page 1 of the adapter's count, formatted through
		// viewpager_indicator.
		CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager
				.getAdapter().getCount());
		indicatorView.setText(text);
		viewPager.setOnPageChangeListener(new PageChangeListener(this,
				imageUrls, userID, imageUrlsGQ));

		// A saved position takes priority over the intent's index.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt(KEY_STATE_POSITION);
		}
		viewPager.setCurrentItem(currentIndex);

	}

	// 存储图片到手机的相册
	@SuppressLint("InlinedApi")
	public boolean saveImage(Bitmap bitmap) {
		File appDir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getPath() + "/Camera/");
		// mkdir creates only the last folder, so this relies on DCIM already existing.
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		String fileName = "syrabex_" + new Date().getTime();
		// 图像文件路径
		String fname = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getPath() + "/Camera/" + fileName + ".jpg";

		// 其次把文件插入到系统图库
		ContentValues values = new ContentValues();
		long dateTaken = new Date().getTime();
		// DATE_TAKEN is kept in milliseconds, while DATE_ADDED and DATE_MODIFIED are in seconds;
		// for example, 5432 ms becomes 5.
		long dateAdded = dateTaken / 1000;
		values.put(Images.ImageColumns.DATE_TAKEN, dateTaken);
		values.put(Images.ImageColumns.DATE_ADDED, dateAdded);
		values.put(Images.ImageColumns.DATE_MODIFIED, dateAdded);
		values.put(Images.ImageColumns.WIDTH, bitmap.getWidth());
		values.put(Images.ImageColumns.HEIGHT, bitmap.getHeight());
		values.put(Images.ImageColumns.MIME_TYPE, "image/jpg");
		values.put(Images.ImageColumns.DATA, fname);
		values.put(Images.ImageColumns.TITLE, fileName);
		ContentResolver contentResolver = ModelApplication.getInstance()
				.getContentResolver();
		Uri uri = contentResolver.insert(Images.Media.EXTERNAL_CONTENT_URI,
				values);
		// If the provider gives no row, nothing is written and the caller gets false.
		if (uri == null) {
			return false;
		}

		OutputStream fos = null;
		try {
			fos = contentResolver.openOutputStream(uri);
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		values.clear();
		// The second update stores the byte length of the file at the DATA path, read after
		// writing.
		values.put(Images.ImageColumns.SIZE, new File(fname).length());
		contentResolver.update(uri, values, null, null);

		return true;
	}

	/**
	 * FragmentStatePagerAdapter keeps only nearby page fragments and saves the state of the
	 * others, so each page gets a new ImageDetailFragment for its URL.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] urls;

		public ImagePagerAdapter(FragmentManager fm, String[] urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A missing URL array gives an empty pager instead of a null dereference.
			return urls == null ? 0 : urls.length;
		}

		@Override
		public Fragment getItem(int position) {
			String url = urls[position];

			return ImageDetailFragment.newInstance(url);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics needs onResume and onPause paired for each activity session.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the page that onCreate reads back through KEY_STATE_POSITION.
		outState.putInt(KEY_STATE_POSITION, viewPager.getCurrentItem());
	}

	boolean pendingFlag = false;

	/**
	 * Field initializers run before onCreate, so this handler is built with the activity before
	 * any views exist.
	 */
	Handler handler = new SaveResultHandler(this);
	int counter = 0;

}
