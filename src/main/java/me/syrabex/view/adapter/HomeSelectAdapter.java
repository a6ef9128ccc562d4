/*
 * Backs a list of users from which the host activity lets the viewer pick people. Each row shows a
 * head image, name, city badge coloured by sex, a VIP icon, up to three labels and up to four
 * album thumbnails. The row's add button and thumbnails get listener objects bound to that row's
 * user. Picked IDs live in selectedUserIds. SelectToggleListener changes them through
 * toggleSelection and then hands the list to the activity; getView reads them back through
 * isSelected to choose the button image. Thumbnail clicks come back through openImageViewer, which
 * starts ImagePagerActivity.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.CitysConfig;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.business.SelectMDforSearchActivity;
import me.syrabex.widget.RoundedBackgroundDrawable;

@SuppressLint("HandlerLeak")
public class HomeSelectAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<VUser_Model> users;
	private ImageLoader imageLoader;
	/**
	 * Shared by every load: stub, empty-URI and failure images are all empty_white; images are
	 * cached on disk but not in memory and decoded as RGB_565.
	 */
	private DisplayImageOptions displayOptions;
	SelectMDforSearchActivity activity;

	private CitysConfig cityConfig;
	Drawable manLabelIcon;
	Drawable girlLabelIcon;
	private List<String> labelList = new ArrayList<String>();
    ImageView placeholderView;

	/**
	 * placeholderSize is not stored. The display options create a Handler here, so the adapter
	 * must be built on a thread with a Looper, normally the UI thread.
	 */
	public HomeSelectAdapter(List<VUser_Model> users, SelectMDforSearchActivity activity, int placeholderSize){
		inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		this.users = users;
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
		this.activity = activity;
		// Screen metrics are read once here and reused for all row sizing and dp-to-pixel
		// conversions in getView.
		metrics = this.activity.getResources().getDisplayMetrics();
		cityConfig = AppState.getInstance().citysConfig;
		// Copies the city config's model label styles; this assumes AppState already holds a
		// non-null citysConfig.
		for (int i = 0; i < cityConfig.modellabelstyle.size(); i++) {
			labelList.add(cityConfig.modellabelstyle.get(i));
		}

		Resources resources = ModelApplication.getInstance().getResources();
		girlLabelIcon = resources.getDrawable(R.drawable.girl_ls);
		manLabelIcon = resources.getDrawable(R.drawable.man_ls);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are fixed here
		// to the icons' minimum sizes.
		girlLabelIcon.setBounds(0, 0, girlLabelIcon.getMinimumWidth(), girlLabelIcon.getMinimumHeight());
		manLabelIcon.setBounds(0, 0, manLabelIcon.getMinimumWidth(), manLabelIcon.getMinimumHeight());
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<VUser_Model> getUsers() {
		return users;
	}

	public void setUsers(List<VUser_Model> users) {
		this.users = users;
	}

    /**
     * Holds picked user IDs in the order they were picked; this same list object is handed to the
     * activity on every toggle.
     */
    List<Integer> selectedUserIds = new ArrayList<Integer>();
    /**
     * Removes the ID if present, otherwise appends it. An ID is added only while the list is
     * shorter than activity.getSelectCount(); for example, with a limit of 3 and three IDs already
     * held, a fourth ID is refused and a toast is shown.
     */
    public void toggleSelection(int selectedUserId){
        boolean exist=false;
        for (int i=0;i<selectedUserIds.size();i++){
            if (selectedUserIds.get(i)==selectedUserId){
                exist=true;
                selectedUserIds.remove(i);
                break;
            }
        }
        if (!exist){
            if(selectedUserIds.size()<activity.getSelectCount())
            selectedUserIds.add(selectedUserId);
            else
                AppUtils.showToastWithDefault("","邀约已达上限");
        }
    }

    /**
     * Linear scan of selectedUserIds; called once per row in getView and after each toggle.
     */
    boolean isSelected(int selectedUserId){
        boolean selected = false;
        for (int i=0;i<selectedUserIds.size();i++){
            if (selectedUserIds.get(i)==selectedUserId){
                selected=true;
                break;
            }
        }
        return  selected;
    }

	/**
	 * Null URLs show a fixed drawable URI. Otherwise a load starts only when the view's tag
	 * differs from the URL, and the URL becomes the tag, so rebinding a row to the same image does
	 * not restart its load.
	 */
	private void loadImage(String url, ImageView imageView) {
		if (url == null) {
			imageLoader.displayImage("drawable://2130837757", imageView,
					displayOptions);
		} else if (!url.equals(imageView.getTag())) {
			imageView.setTag(url);

			imageLoader.displayImage(url, imageView, displayOptions);
		}
	}

	protected DisplayMetrics metrics;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeSelectViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_select_lst, null);
			viewHolder = new HomeSelectViewHolder();
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.list_good_photo);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.txt_userName);
			viewHolder.sexIcon = (ImageView) convertView
					.findViewById(R.id.img_sex);
			viewHolder.identityIcon = (ImageView) convertView
					.findViewById(R.id.img_IdentityState);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.txt_address);
			viewHolder.sexLayout = (LinearLayout) convertView
					.findViewById(R.id.lly_sex);
			viewHolder.photoLayout = (LinearLayout) convertView
					.findViewById(R.id.photo_img);
			viewHolder.labelLayout = (LinearLayout) convertView
					.findViewById(R.id.lly_bqview);
            viewHolder.addButton = (ImageView) convertView
                    .findViewById(R.id.img_add);
			viewHolder.photoOne = (ImageView) convertView
					.findViewById(R.id.img_one);
			viewHolder.photoTwo = (ImageView) convertView
					.findViewById(R.id.img_two);
			viewHolder.photoThree = (ImageView) convertView
					.findViewById(R.id.img_three);
			viewHolder.photoFour = (ImageView) convertView
					.findViewById(R.id.img_four);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HomeSelectViewHolder) convertView.getTag();
		}

		VUser_Model person = users.get(position);

		// Thumbnail height follows screen width. For example, 1080 px gives 1080*211/480 = 474,
		// then 474/4*2 = 236 px per thumbnail.
		int width = metrics.widthPixels;
		int height = width * 211 / 480;


		ViewGroup.LayoutParams params = viewHolder.photoOne.getLayoutParams();
		params.height = height / 4 * 2;
		viewHolder.photoOne.setLayoutParams(params);
		params = viewHolder.photoTwo.getLayoutParams();
		params.height = height / 4 * 2;
		viewHolder.photoTwo.setLayoutParams(params);
		 params = viewHolder.photoThree.getLayoutParams();
		params.height = height / 4 * 2;
		viewHolder.photoThree.setLayoutParams(params);
		params = viewHolder.photoFour.getLayoutParams();
		params.height = height / 4 * 2;
		viewHolder.photoFour.setLayoutParams(params);

        // The add button image follows the shared selection, so recycled rows show the right state
        // for their new user.
        if (isSelected(person.UserID.intValue())){
            viewHolder.addButton.setImageResource(R.drawable.select_md_off);
        }
        else {
            viewHolder.addButton.setImageResource(R.drawable.select_md_on);
        }
        // A new listener per bind ties the button to the user currently shown in this row.
        viewHolder.addButton.setOnClickListener(new SelectToggleListener(this, person));

		// Empty or whitespace-only head image paths, and one fixed path string, get the local
		// placeholder instead of a network load.
		if (null != person.HeadImg&&!person.HeadImg.trim().equals("")&&!person.HeadImg.trim().equals("./images/imgdel.jpg")) {

			loadImage(person.HeadImg, viewHolder.photo);
		} else {
			// Clearing the tag makes loadImage fetch again when this view later gets a real URL.
			viewHolder.photo.setTag(null);
			viewHolder.photo.setImageResource(R.drawable.empty_photo_y);
		}
		// The city badge needs both city and sex. Padding is 3 dp by 1 dp, converted with screen
		// density. The sex value "female" selects the girl icon and the second background colour;
		// any other value selects the other icon and the first colour.
		if (person.City != null && person.Sex != null) {
			viewHolder.addressView.setPadding(
					(int) (metrics.density * 3),
					(int) (metrics.density * 1),
					(int) (metrics.density * 3),
					(int) (metrics.density * 1));
			Drawable iconSex = ((person.Sex.equals("female")) ? girlLabelIcon
					: manLabelIcon);
			viewHolder.addressView.setCompoundDrawables(
					iconSex, null, null, null);
			viewHolder.addressView.setTextSize(
					TypedValue.COMPLEX_UNIT_SP, 9);
			viewHolder.addressView.setText(person.City);
			RoundedBackgroundDrawable femaleDrawable = new RoundedBackgroundDrawable(
					-12339756,
					-12339756,
					-12339756, 0,
					-12339756,
					3 * metrics.density);
			RoundedBackgroundDrawable femaleDrawable1 = new RoundedBackgroundDrawable(
					-101489,
					-101489,
					-101489, 0,
					-101489,
					3 * metrics.density);
			viewHolder.addressView
					.setBackgroundDrawable(person.Sex.equals("female") ? femaleDrawable1
							: femaleDrawable);
		} else {
			// Text, icon and background are all cleared so a recycled row does not keep the
			// previous user's badge.
			viewHolder.addressView.setText("");
			viewHolder.addressView.setCompoundDrawables(null, null, null, null);
			viewHolder.addressView.setBackgroundDrawable(null);
		}
		if (person.NickName != null) {
			viewHolder.nameView.setText(person.NickName);
		} else {
			viewHolder.nameView.setText("");
		}

		// The VIP icon appears for a Vip value of 1 or more. Role "business" gets the blue icon
		// and every other role gets the yellow one.
		if(person.Vip!=null && person.Vip>=1){
			if("business".equals(person.Role)){
				viewHolder.identityIcon.setImageResource(R.drawable.vip_icon_blue);
			}else{
				viewHolder.identityIcon.setImageResource(R.drawable.vip_icon_yellow);
			}
			viewHolder.identityIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.identityIcon.setVisibility(View.GONE);
		}

		// A null or empty album list hides the whole thumbnail strip. With four or more albums,
		// the first four are shown.
		if (person.Albums != null) {
			if (person.Albums.size() > 0) {
				viewHolder.photoLayout.setVisibility(View.VISIBLE);
				if (person.Albums.size() >= 4) {
					viewHolder.photoOne.setVisibility(View.VISIBLE);
					viewHolder.photoTwo.setVisibility(View.VISIBLE);
					viewHolder.photoThree.setVisibility(View.VISIBLE);
					viewHolder.photoFour.setVisibility(View.VISIBLE);

					loadImage(person.Albums.get(0).SmallUrl,
							viewHolder.photoOne);
					loadImage(person.Albums.get(1).SmallUrl,
							viewHolder.photoTwo);
					loadImage(person.Albums.get(2).SmallUrl,
							viewHolder.photoThree);
					loadImage(person.Albums.get(3).SmallUrl,
							viewHolder.photoFour);
				} else {
					// All four thumbnails are made visible first; then each case hides the slots
					// that have no album. INVISIBLE keeps their space, so the shown thumbnails
					// stay at the same positions.
					viewHolder.photoOne.setVisibility(View.VISIBLE);
					viewHolder.photoTwo.setVisibility(View.VISIBLE);
					viewHolder.photoThree.setVisibility(View.VISIBLE);
					viewHolder.photoFour.setVisibility(View.VISIBLE);
					switch (person.Albums.size()) {
					case 0:
						viewHolder.photoOne.setVisibility(View.INVISIBLE);
						viewHolder.photoTwo.setVisibility(View.INVISIBLE);
						viewHolder.photoThree.setVisibility(View.INVISIBLE);
						viewHolder.photoFour.setVisibility(View.INVISIBLE);
						break;
					case 1:
						loadImage(person.Albums.get(0).SmallUrl,
								viewHolder.photoOne);
						viewHolder.photoTwo.setVisibility(View.INVISIBLE);
						viewHolder.photoThree.setVisibility(View.INVISIBLE);
						viewHolder.photoFour.setVisibility(View.INVISIBLE);
						break;
					case 2:
						loadImage(person.Albums.get(0).SmallUrl,
								viewHolder.photoOne);
						loadImage(person.Albums.get(1).SmallUrl,
								viewHolder.photoTwo);
						viewHolder.photoThree.setVisibility(View.INVISIBLE);
						viewHolder.photoFour.setVisibility(View.INVISIBLE);
						break;
					case 3:
						loadImage(person.Albums.get(0).SmallUrl,
								viewHolder.photoOne);
						loadImage(person.Albums.get(1).SmallUrl,
								viewHolder.photoTwo);
						loadImage(person.Albums.get(2).SmallUrl,
								viewHolder.photoThree);
						viewHolder.photoFour.setVisibility(View.INVISIBLE);
						break;
					}
				}
			} else {
				viewHolder.photoLayout.setVisibility(View.GONE);
			}
		} else {
			viewHolder.photoLayout.setVisibility(View.GONE);
		}
		// 标签
		if (person.UserLabel != null) {
			// Labels from a previous bind are removed before rebuilding. The string is split on
			// single spaces and at most the first three pieces are used.
			viewHolder.labelLayout.removeAllViews();
			String[] labels = person.UserLabel.split(" ");
			int ii=0;
			if (labels.length < 3) {
				ii = labels.length;
			} else {
				ii = 3;
			}

			for (int i = 0; i < ii; i++) {
				TextView textView = new TextView(activity);
				LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				params3.setMargins(0, 0, (int) (2 * metrics.density), 0);
				textView.setTextColor(Color.WHITE);
				textView.setGravity(Gravity.CENTER);

				textView.setPadding(
						(int) (metrics.density * 3),
						(int) (metrics.density * 1),
						(int) (metrics.density * 3),
						(int) (metrics.density * 1));
				textView.setIncludeFontPadding(false);
				textView.setTextSize(
						TypedValue.COMPLEX_UNIT_SP, 9);
				textView.setLayoutParams(params3);
				textView.setText(labels[i].replaceAll(" ", ""));

				// Background colour is looked up by exact label text in the config's colour map;
				// when there is no config, no map, or no entry, a default colour is used. Any
				// exception only prints a stack trace, and the label is still considered for
				// adding.
				try {
					if(AppState.getInstance().citysConfig!=null){
						if (AppState.getInstance().citysConfig.labeltypecolors!=null && AppState.getInstance().citysConfig.labeltypecolors.size()>0) {
							if (AppState.getInstance().citysConfig.labeltypecolors
									.get(labels[i]) != null) {
								textView.setBackgroundDrawable(new RoundedBackgroundDrawable(
										AppState.getInstance().citysConfig.labeltypecolors
												.get(labels[i]).intValue(),
										AppState.getInstance().citysConfig.labeltypecolors
												.get(labels[i]).intValue(),
										AppState.getInstance().citysConfig.labeltypecolors
												.get(labels[i]).intValue(), 0,
										AppState.getInstance().citysConfig.labeltypecolors
												.get(labels[i]).intValue(), 3
												* metrics.density));
							} else {
								textView.setBackgroundDrawable(new RoundedBackgroundDrawable(
										-12339756,
										-12339756,
										-12339756, 0,
										-12339756, 3
												* metrics.density));
							}
						} else {
							textView.setBackgroundDrawable(new RoundedBackgroundDrawable(
									-12339756,
									-12339756,
									-12339756, 0,
									-12339756, 3
											* metrics.density));
						}
					}else{
						textView.setBackgroundDrawable(new RoundedBackgroundDrawable(
								-12339756,
								-12339756,
								-12339756, 0,
								-12339756, 3
										* metrics.density));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Consecutive spaces produce empty pieces, and those are skipped. For example, "a
				// b c" splits into "a", "", "b", "c"; only the first three pieces are used, and of
				// those only "a" and "b" are shown.
				if (!labels[i].trim().equals("")) {
					viewHolder.labelLayout.addView(textView);
				}

			}
		}
	else{
			viewHolder.labelLayout.removeAllViews();
		}

		// Thumbnail listeners are rebound on every call, so a click on a recycled row opens the
		// album of the user now shown there.
		viewHolder.photoOne.setOnClickListener(new FirstPhotoClickListener(this, person));

        viewHolder.photoTwo.setOnClickListener(new SecondPhotoClickListener(this, person));

        viewHolder.photoThree.setOnClickListener(new ThirdPhotoClickListener(this, person));

        viewHolder.photoFour.setOnClickListener(new FourthPhotoClickListener(this, person));
		return convertView;
	}

    class HomeSelectViewHolder {

        ImageView photo;
        LinearLayout sexLayout;
        ImageView sexIcon;
        ImageView identityIcon;
        TextView nameView;
        TextView addressView;
        LinearLayout photoLayout;
        LinearLayout labelLayout;
        ImageView addButton;
        ImageView photoOne;
        ImageView photoTwo;
        ImageView photoThree;
        ImageView photoFour;
    }


    /**
     * Starts ImagePagerActivity with the album URLs, the starting index and the source URLs as
     * parallel arrays under three extra keys.
     */
    final void openImageViewer(int index, String imageUrls[], String imageSrcUrls[]) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", index);
        intent.putExtra("image_urls_gq", imageSrcUrls);
        activity.startActivity(intent);
    }

    /**
     * Draws random indices, keeping only new ones, until it has three or has used every element.
     * It returns min(3, size) distinct elements in draw order; for example, a five-item list gives
     * three of them. The seed is the current time in milliseconds.
     */
    public static ArrayList<String> pickRandom(List<String> full) {
        // 随机取出最多3项
        Random random = new Random(System.currentTimeMillis());
        ArrayList<Integer> index = new ArrayList<Integer>();
        do {
            int temp = (int) (random.nextDouble() * full.size());
            if (!index.contains(temp)) {
                index.add(temp);
            }
        } while (index.size() < 3 && index.size() < full.size());

        ArrayList<String> arrayList = new ArrayList<String>();
        for (Integer value : index) {
            arrayList.add(full.get(value));
        }
        return arrayList;
    }
}
