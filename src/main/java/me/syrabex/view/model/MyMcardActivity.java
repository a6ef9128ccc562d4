/*
 * Lists the user's cards, fetched through UserService, and lets the user start a new card or
 * share, delete or save an existing one. onCreate wires the views with an initially empty
 * CardAdapter, builds the loader options and calls reloadCards. onActivityResult reloads the list
 * after a creation flow that reports a save. Every tap goes through one onClick switch, which
 * reads the card's list position from the clicked view's tag. The saveBitmapTo methods insert a
 * bitmap into the shared MediaStore images collection, and readBitmapFile decodes a bitmap from a
 * file path.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.model.main.entities.UserAlbums;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.ImageItem;

public class MyMcardActivity extends BaseActivity implements View.OnClickListener {
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private DisplayImageOptions thumbOptions;
	BitmapLoaderActivity helper;
	private List<ImageItem> cards;
	View scanView;
	ListView listView;
	CardAdapter cardAdapter;
	Handler handler = new MyMcardHandler(this);
	BitmapLoaderActivity.ImageLoadCallback listener = new MyMcardImageLoadCallback(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_mcard);
		// Running before imageLoader is set is harmless here: the adapter starts with an empty
		// list, so getView cannot be called until data arrives.
		initViews();

		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.delayBeforeLoading(0).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();

		// Same settings as displayOptions but with no loading placeholder, so with
		// resetViewBeforeLoading(false) a view keeps its previous image until the new one arrives.
		thumbOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.delayBeforeLoading(0).considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
		helper = new BitmapLoaderActivity();
		reloadCards();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void initViews() {
		scanView = findViewById(R.id.scan_mcard);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_new).setOnClickListener(this);
		findViewById(R.id.ll_default).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.scan_mcard).setOnClickListener(this);
		findViewById(R.id.ll_select_pic).setOnClickListener(this);
		cardAdapter = new CardAdapter(new ArrayList<UserAlbums>(), this);

		listView = (ListView) findViewById(R.id.mcard_list);
		listView.setAdapter(cardAdapter);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new MyMcardItemClickListener(this));
	}

	/**
	 * Loads the card's full-size SrcUrl, not the list URL. The wait dialog opens before the
	 * asynchronous load, whose result goes to McardImageLoadingListener along with the card and
	 * its position.
	 */
	void previewCard(int position) {
		UserAlbums userAlbums = (UserAlbums) cardAdapter.getItem(position);

		String imageUri = userAlbums.SrcUrl;
		startWaitDialog();
		imageLoader.loadImage(imageUri, displayOptions,
				new McardImageLoadingListener(this, userAlbums, position));
	}

	class CardAdapter extends BaseAdapter {
		private List<UserAlbums> cards;
		private final LayoutInflater inflater;
		Context context;

		public CardAdapter(List<UserAlbums> cards, Activity activity) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			context = activity;
			this.cards = cards;
		}

		class CardViewHolder {
			ImageView image;
		}

		/**
		 * Replaces the backing list reference, not its contents, and redraws the list.
		 */
		public void setCards(List<UserAlbums> cards) {
			this.cards = cards;
			notifyDataSetChanged();
		}

		/**
		 * Removes by list index, so every later card shifts down one place. The index must lie in
		 * 0..size-1, or List.remove throws IndexOutOfBoundsException.
		 */
		public UserAlbums removeCard(int index) {
			UserAlbums card = cards.remove(index);
			notifyDataSetChanged();
			return card;
		}

		@Override
		public int getCount() {
			return cards.size();
		}

		@Override
		public Object getItem(int position) {
			return cards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Skips a null URL and a URL already held in the view's tag. When both dimensions are
		 * non-zero, the bitmap is decoded synchronously at that target size. If either is zero,
		 * the asynchronous displayImage path is taken instead, and getView always takes that path
		 * by passing 0, 0.
		 */
		public void loadImage(String imageUrl, ImageView headImage,
				int width, int height) {
			if (imageUrl != null && !imageUrl.equals(headImage.getTag())) {
				headImage.setTag(imageUrl);
				if (width != 0 && height != 0) {

					ImageSize targetSize = new ImageSize(width, height, 0);
					Bitmap bitmap = imageLoader.loadImageSync(imageUrl,
							targetSize, displayOptions);
					headImage.setImageBitmap(bitmap);
				} else {
					imageLoader.displayImage(imageUrl, headImage,
							displayOptions);
				}
			}
		}

		@Override
		public View getView(int i, View view, ViewGroup parent) {
			CardViewHolder cardHolder;

			if (view == null) {
				cardHolder = new CardViewHolder();
				view = inflater.inflate(R.layout.mcard_list_item, null);
				cardHolder.image = (ImageView) view.findViewById(R.id.image);
				view.setTag(cardHolder);
			} else {
				cardHolder = (CardViewHolder) view.getTag();
			}
			loadImage(cards.get(i).URL, cardHolder.image, 0, 0);
			return view;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 33 is the new-card flow started in onClick. The list reloads, and the
		// empty-state view ll_default is hidden, only if MakeMcardActivity.isSaved became true
		// during that flow. Request 34 is the share screen, and on its return the scan overlay is
		// hidden.
		if (requestCode == 33 && MakeMcardActivity.isSaved) {
			findViewById(R.id.ll_default).setVisibility(View.GONE);
			reloadCards();
		} else if (requestCode == 34) {
			findViewById(R.id.scan_mcard).setVisibility(View.GONE);
		}
	}

	void reloadCards() {
		AppState.getInstance().showOnUiThread(this);
		// MyCardListCallback receives the list response together with a reference to this
		// activity.
		UserService.getInstance().getMyCardList(new MyCardListCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the scan overlay is visible, Back only hides it and consumes the event; otherwise
		// normal Back handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && scanView != null
				&& scanView.getVisibility() == View.VISIBLE) {
			scanView.setVisibility(View.GONE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_new:
		case R.id.ll_default:
			// Clearing the flag before launching means a save from an earlier visit cannot trigger
			// a reload when this request returns.
			MakeMcardActivity.isSaved = false;
			Intent intent = new Intent(this, SelectMcardStyleActivity.class);
			startActivityForResult(intent, 33);
			break;
		case R.id.scan_mcard:
			// Posts message 0 to MyMcardHandler after 100 ms instead of acting inline.
			handler.sendEmptyMessageDelayed(0, 100);
			break;
		case R.id.cancel:
			findViewById(R.id.scan_mcard).setVisibility(View.GONE);
			break;
		// The share, delete and save views must carry their card's list position as an Integer
		// tag; the unboxing cast throws if the tag is null.
		case R.id.share:
			Intent i = new Intent(this, ShareMcardActivity.class);
			UserAlbums card = (UserAlbums) cardAdapter.getItem((Integer) view
					.getTag());
			i.putExtra("albums", card);
			startActivityForResult(i, 34);
			break;
		case R.id.delete:
			int pos = (Integer) view.getTag();
			UserAlbums ua = (UserAlbums) cardAdapter.getItem(pos);
			deleteCard(ua.ID, pos);
			break;
		case R.id.save:
			UserAlbums ua1 = (UserAlbums) cardAdapter
					.getItem((Integer) view.getTag());
			saveImage(ua1.URL);
			break;
		case R.id.ll_select_pic:
			findViewById(R.id.scan_mcard).setVisibility(View.GONE);
			break;
		}
	}

	private void deleteCard(long cardId, int index) {
		// The server ID and the local row index travel separately: the ID goes to AlbumManager and
		// the index goes to DeleteAlbumCallback.
		AppUtils.showToastWithDefault("", "正在删除");
		AlbumManager.getInstance().deleteAlbums(cardId,
				new DeleteAlbumCallback(this, index));
	}

	private void saveImage(String url) {
		AppUtils.showToastWithDefault("", "正在保存");

		// The full image loads asynchronously, and the bitmap arrives in MyMcardImageListener
		// rather than being returned here.
		imageLoader.loadImage(url, displayOptions, new MyMcardImageListener(
				this));

	}

	@SuppressLint("InlinedApi")
	public boolean saveBitmapToMediaStore(Bitmap bitmap) {
		String photoName = "syrabex_" + (new Date().getTime());

		ContentValues values = new ContentValues();
		long ct = new Date().getTime();
		// MediaStore takes DATE_TAKEN in milliseconds but DATE_ADDED and DATE_MODIFIED in seconds,
		// hence the division; for example, 1234567 ms gives 1234 s.
		long cts = ct / 1000;
		values.put(MediaStore.Images.Media.DATE_TAKEN, ct);
		values.put(MediaStore.Images.Media.DATE_ADDED, cts);
		values.put(MediaStore.Images.Media.DATE_MODIFIED, cts);

		values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
		values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
		values.put(MediaStore.Images.Media.TITLE, photoName);

		ContentResolver cr = ModelApplication.getInstance()
				.getContentResolver();
		// insert creates the row first and returns its content URI; the image bytes are then
		// streamed into that URI.
		Uri u = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream os = cr.openOutputStream(u);
			// PNG is lossless, so the quality value of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		values.clear();
		cr.update(u, values, null, null);
		return true;
	}

	@SuppressLint("InlinedApi")
	public boolean saveBitmapToCamera(Bitmap bitmap) {
		// mkdir creates only the last directory, so DCIM must already exist for Camera to be
		// created.
		File cf = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getPath()
				+ "/Camera/");

		if (!cf.exists()) {
			cf.mkdir();
		}

		String photoName = "syrabex_" + (new Date().getTime());

		String absolutePath = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getPath()
				+ "/Camera/" + photoName + ".jpg";

		ContentValues values = new ContentValues();
		long ct = new Date().getTime();
		long cts = ct / 1000;
		values.put(MediaStore.Images.Media.DATE_TAKEN, ct);
		values.put(MediaStore.Images.Media.DATE_ADDED, cts);
		values.put(MediaStore.Images.Media.DATE_MODIFIED, cts);

		values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
		values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
		// DATA records the target file path, which the SIZE lookup after the write reads back.
		values.put(MediaStore.Images.Media.DATA, absolutePath);
		values.put(MediaStore.Images.Media.TITLE, photoName);

		ContentResolver cr = ModelApplication.getInstance()
				.getContentResolver();
		Uri u = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream os = cr.openOutputStream(u);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.flush();
			os.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		values.clear();
		// After the write, the file's length is read from the recorded path and stored as SIZE on
		// the same row.
		values.put(MediaStore.Images.Media.SIZE, new File(absolutePath).length());
		cr.update(u, values, null, null);
		return true;
	}

	/**
	 * Returns null when the file does not exist. Otherwise the whole file is read into memory in
	 * 1024-byte chunks and decoded. A read error is printed and the bytes read so far are still
	 * decoded. BitmapFactory returns null for data it cannot decode.
	 */
	public Bitmap readBitmapFile(String path) {

		Bitmap bitmapresult = null;

		ByteArrayOutputStream out = null;

		File file = new File(path);

		if (!file.exists()) {
			return bitmapresult;
		}

		out = new ByteArrayOutputStream();

		byte[] buf = new byte[1024];
		InputStream in = null;

		try {

			in = new FileInputStream(file);

			int len = in.read(buf);

			while (len != -1) {

				out.write(buf, 0, len);

				len = in.read(buf);

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		byte[] photoData = out.toByteArray();

		bitmapresult = BitmapFactory
				.decodeByteArray(photoData, 0, photoData.length);

		return bitmapresult;
	}

}
