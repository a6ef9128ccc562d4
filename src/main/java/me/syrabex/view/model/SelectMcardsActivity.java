/*
 * Lets the user pick photos from the device gallery for a chosen model card. onCreate reads num
 * and cardIndex from the intent, and initViews chooses the grid's image list and builds two views
 * over shared selection state. PhotoGridAdapter shows all photos and marks those keyed in
 * selectedMap. SelectedPhotoStrip shows the picks held in the static selectedImages list in num
 * fixed slots and reports their count to the handler. The finish button moves on to
 * MakeMcardActivity only when maxCount equals num, and a result for request 333 is handed straight
 * back to the caller.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.BitmapLoaderActivity.ImageLoadCallback;
import me.syrabex.view.guest.ImageBucket;
import me.syrabex.view.guest.ImageItem;
import me.syrabex.view.guest.ImageLoaderHelper;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.view.guest.TestPicActivity;

public class SelectMcardsActivity extends BaseActivity implements OnClickListener {

	public interface OnIndexSelectedListener {
		public void onSelected(int index);
	}

	List<ImageBucket> albumGroups;
	int maxCount;
	TextView countText;
	public List<ImageItem> imageList;
	ImageLoaderHelper photoManager;
	GridView gridView;
	PhotoGridAdapter gridAdapter;
	/**
	 * Selected photos keyed by displayName; the grid checks this map to decide whether to draw the
	 * selected mark.
	 */
	public Map<String, ImageItem> selectedMap = new HashMap<String, ImageItem>();
	SelectedPhotoStrip selectedAdapter;
	/**
	 * Static, so it outlives any one activity instance; initViews clears it so each visit starts
	 * with no picks.
	 */
	public static List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	/**
	 * Number of photos to pick, 5 when the intent has no "num" extra; it also sizes the slot array
	 * of SelectedPhotoStrip.
	 */
	public int num = 5;
	Handler handler = new SelectMcardsHandler(this);
	int changeMode;
	int cardIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_mcards);
		Intent intent = getIntent();
		changeMode = intent.getIntExtra("change", 0);
		num = intent.getIntExtra("num", 5);
		cardIndex = intent.getIntExtra("cardIndex", 0);
		photoManager = ImageLoaderHelper.getInstance();
		photoManager.init(getApplicationContext());
		initViews();
	}

	private void initViews() {
		// A non-zero "change" extra hides the bottom bar.
		if (changeMode > 0) {
			findViewById(R.id.bottom).setVisibility(View.GONE);
		}
		countText = (TextView) findViewById(R.id.tv_num);
		TextView select = (TextView) findViewById(R.id.tv_select);
		select.setText("请选择" + num + "张照片");
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_album).setOnClickListener(this);
		findViewById(R.id.btn_finish).setOnClickListener(this);
		albumGroups = photoManager.getImageBuckets(false);
		// Prefers the bucket named Camera. If it is missing or empty, falls back to the first
		// bucket, and leaves imageList null when that one is empty too, which the grid treats as
		// zero items.
		if (albumGroups.size() > 0) {
			for (ImageBucket b : albumGroups) {
				if (b.bucketName.equals("Camera")) {
					if (b.images != null && b.images.size() > 0)
						imageList = b.images;
					break;
				}
			}
			if (imageList == null) {
				imageList = albumGroups.get(0).images;
				if (imageList == null || imageList.size() == 0)
					imageList = null;
			}
		}
		PhotoSelectionUtil.clear();
		PhotoSelectionUtil.reset();
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector removes the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridAdapter = new PhotoGridAdapter(this, imageList, handler);
		gridView.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		gridAdapter.setListener(new SelectCountListener(this));
		// The strip keeps a reference to this same list, so it is cleared before the strip is
		// built.
		selectedImages.clear();
		selectedAdapter = new SelectedPhotoStrip(this, selectedImages, handler);
		TextView finish = (TextView) findViewById(R.id.btn_finish);
		finish.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 33 is the album picker, and its list replaces the grid's images. Request 333
		// forwards the returned "matrix" and "pic" to this activity's caller with RESULT_OK and
		// closes it. Other results, and any with null data, are ignored.
		if (requestCode == 33 && data != null) {
			imageList = (List<ImageItem>) data.getSerializableExtra("imagelist");
			gridAdapter.setImages(imageList);
			gridAdapter.notifyDataSetChanged();
		} else if (requestCode == 333 && data != null) {
			Intent result = new Intent();
			float[] matrix = data.getFloatArrayExtra("matrix");
			result.putExtra("matrix", matrix);
			String selectedImage = data.getStringExtra("pic");
			result.putExtra("pic", selectedImage);

			setResult(RESULT_OK, result);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_album:
			Intent intent = new Intent(this, TestPicActivity.class);
			intent.putExtra("flag", 1);
			startActivityForResult(intent, 33);
			break;
		case R.id.btn_finish:
			// The tap does nothing until maxCount matches num.
			if (num == maxCount) {
				Intent deskIntent = new Intent(this, MakeMcardActivity.class);
				deskIntent.putExtra("cardIndex", cardIndex);
				startActivity(deskIntent);
			}
			break;
		}

	}

	/**
	 * Shows the current picks in num pre-inflated slots inside ll_select, each slot with a close
	 * button bound to its index.
	 */
	public class SelectedPhotoStrip {
		final String tag = this.getClass().getSimpleName();
		private final LayoutInflater inflater;
		List<ImageItem> images;
		SelectMcardsActivity activity;
		BitmapLoaderActivity imageHelper;
		private Handler handler;
		private OnIndexSelectedListener listener = null;
		Map<String, String> extras = new HashMap<String, String>();
		private int position = 0;

		public SelectedPhotoStrip(SelectMcardsActivity activity, List<ImageItem> images, Handler handler) {
			// Inflates every slot up front. Slot 0 starts INVISIBLE rather than GONE, so the empty
			// strip keeps its height, while the other slots are GONE until filled.
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.activity = activity;
			this.images = images;
			this.imageHelper = new BitmapLoaderActivity();
			this.handler = handler;
			LinearLayout selectedStrip = (LinearLayout) findViewById(R.id.ll_select);
			for (int i = 0; i < num; i++) {
				slots[i] = new SlotHolder();
				View view = inflater.inflate(R.layout.mcard_photo_item, null);
				selectedStrip.addView(view);
				if (i == 0)
					view.setVisibility(View.INVISIBLE);
				else
					view.setVisibility(View.GONE);
				slots[i].container = (ViewGroup) view;
			}
			for (int i = 0; i < num; i++) {
				slots[i].thumb = (ImageView) slots[i].container.findViewById(R.id.image);
				slots[i].closeButton = (TextView) slots[i].container.findViewById(R.id.close);
				slots[i].closeButton.setOnClickListener(new SelectedItemRemoveListener(this, i));
			}
		}

		public void addPhoto(ImageItem img) {
			images.add(img);
			refreshSlots();
		}

		public void removePhoto(ImageItem img) {
			// Matches by displayName and removes only the first match. The break is required,
			// because removing inside a for-each would make the next iteration throw
			// ConcurrentModificationException.
			for (ImageItem i : images) {
				if (i.displayName.equals(img.displayName)) {
					images.remove(i);
					refreshSlots();
					break;
				}
			}
		}

		/**
		 * Instance initializers run before the constructor body, so this array is sized from the
		 * activity's num at construction time and must agree with the loops that index it.
		 */
		private SlotHolder[] slots = new SlotHolder[num];

		/**
		 * Fills slots 0 to size-1 with the picks and hides the rest. With num 5 and 2 picks, slots
		 * 0 and 1 are visible and 2 to 4 are GONE; with no picks, slot 0 stays INVISIBLE. Picks
		 * beyond num get no slot.
		 */
		final void refreshSlots() {
			for (int i = 0; i < num; i++) {
				if (i < images.size()) {
					ImageItem image = images.get(i);
					slots[i].thumb.setTag(image.filePath);
					imageHelper.displayImage(slots[i].thumb, image.thumbPath, image.filePath, itemCallback);
					slots[i].container.setVisibility(View.VISIBLE);
				} else {
					if (i == 0) {
						slots[i].container.setVisibility(View.INVISIBLE);
					} else {
						slots[i].container.setVisibility(View.GONE);
					}
				}
			}
			// report the number of selected photos to the handler
			Message msg = new Message();
			msg.what = 5;
			msg.arg2 = images.size();
			handler.sendMessage(msg);
		}

		public void setListener(OnIndexSelectedListener listener) {
			this.listener = listener;
		}

		ImageLoadCallback itemCallback = new ImageLoadCallback2(this);

		class SlotHolder {
			private ImageView thumb;
			private TextView closeButton;
			ViewGroup container;
		}
	}

	/**
	 * Grid of all photos in images; a null list counts as zero items, so getView is never reached
	 * with it.
	 */
	public class PhotoGridAdapter extends BaseAdapter {
		BitmapLoaderActivity imageHelper;
		SelectMcardsActivity activity;
		List<ImageItem> images;
		Handler handler;
		private OnIndexSelectedListener listener = null;
		ImageLoadCallback itemListener = new McardsImageCallback(this);

		public PhotoGridAdapter(SelectMcardsActivity activity, List<ImageItem> images, Handler handler) {
			this.activity = activity;
			this.images = images;
			this.imageHelper = new BitmapLoaderActivity();
			this.handler = handler;
		}

		public void setListener(OnIndexSelectedListener listener) {
			this.listener = listener;
		}

		@Override
		public int getCount() {
			return images != null ? images.size() : 0;
		}

		public void setImages(List<ImageItem> images2) {
			this.images = images2;
		}

		@Override
		public Object getItem(int arg0) {
			// No item objects are exposed, and the item ID is simply the position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Reuses convertView through a ViewHolder stored in its tag. Every bind must therefore set
		 * or clear the selected mark from selectedMap, or a recycled cell would keep its old mark.
		 */
		@Override
		public View getView(final int pos, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(activity, R.layout.mcard_photo_list_item, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.selectedMark = (ImageView) convertView.findViewById(R.id.isselected);
				holder.titleText = (TextView) convertView.findViewById(R.id.item_image_grid_text);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			final ImageItem image = images.get(pos);
			if (image != null) {
				if (selectedMap.containsKey(image.displayName))
					holder.selectedMark.setImageResource(R.drawable.photo_selected);
				else
					holder.selectedMark.setImageDrawable(null);
				// The tag records which file this recycled view now shows, and it is set before
				// the load starts.
				holder.image.setTag(image.filePath);
				imageHelper.displayImage(holder.image, image.thumbPath, image.filePath, itemListener);
				// A fresh listener on each bind ties the click to the photo now at this position,
				// not the one the recycled view held before.
				holder.image.setOnClickListener(new ImageSelectClickListener(this, image, holder));
			}
			return convertView;

		}

		class ViewHolder {
			ImageView selectedMark;
			private ImageView image;
			private TextView titleText;
		}

	}

}
