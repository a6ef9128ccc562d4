/*
 * Shows one model's profile page. initFromIntent takes the VUser_Model from AppState.currentModel
 * only when its UserID matches the "userId" intent extra, and only then runs bindUserInfo,
 * updateTitleBar and the star and score setup. bindUserInfo fills the header, body measurements,
 * labels and badges, and feeds the photo grids and text lists through the inner adapters. The
 * scroll view is given homeHandler, and updateTitleBar fades between the white and dark title
 * buttons by scroll distance. Cover changes go from a picker dialog through request codes 22 and
 * 33 in onActivityResult to uploadCoverImage, which uploads AppState.thumbnailBytes, while onClick
 * routes section taps to other screens, service calls or list expand toggles.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.CitysConfig;
import com.model.main.entities.CommonDef;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsSet;
import com.model.main.entities.UserPrice;
import com.model.main.entities.UserProperty;
import com.model.main.entities.output.VUser_Model;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.api.UploadManager;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.model_client.WebViewActivity;
import me.syrabex.util.AppUtils;
import me.syrabex.view.business.InvitationActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.view.model.EditMcardActivity;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.ConfirmDialog;
import me.syrabex.widget.MessageDialog;
import me.syrabex.widget.MessageDialog3;
import me.syrabex.widget.MyGridView;

/**
 * Activity that also serves as the click listener for section views; onClick dispatches on the
 * view id. Every binding method reads the user field, so it relies on initFromIntent having found
 * a matching model first.
 */
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ModelHomePageActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Shared by every adapter and by the header image loads; it is built in onCreate before
	 * initFromIntent, so it already exists when bindUserInfo creates the adapters.
	 */
	DisplayImageOptions displayOptions;
	/**
	 * Adapter for a fixed two-slot grid built in bindUserInfo: position 0 is the rular photo and
	 * position 1 the credit photo, and an empty string marks a slot with no picture. Photo counts
	 * and the lock state come from the outer user, not from the URL list.
	 */
	class BusinessRoleSwitcher extends BaseAdapter {

		private final LayoutInflater inflater;
		private List<String> urls;
		int itemSize;
		Context context;

		public BusinessRoleSwitcher(List<String> urls, Activity activity) {
			super();
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = activity;
			this.urls = urls;
			// Half the screen width after taking off 18dp of spacing; for example, 1080px wide at
			// density 3 gives (1080 - 54) / 2 = 513px, which becomes each tile's height.
			this.itemSize = (int) ((dm.widthPixels - 6
					* dm.density * 3) / 2);
		}

		@Override
		public int getCount() {
			// A null list yields zero tiles instead of throwing.
			return this.urls != null ? this.urls.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return this.urls != null ? this.urls.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A null URL loads a fixed drawable URI. Otherwise the ImageView's tag holds the last
		 * requested URL, so a recycled view asked for the same URL skips a new load.
		 */
		private void loadImage(final String url, final ImageView imageView) {
			if(url == null) {
				ImageLoader.getInstance().displayImage("drawable://2130837757", imageView, displayOptions);
			}
			else if(!url.equals(imageView.getTag())){
				imageView.setTag(url);
				ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
			}
		}

		/**
		 * Caches the child views found once per inflated tile, so a recycled tile does not repeat
		 * findViewById.
		 */
		class CreditHolder {
			ImageView image;
			ImageView videoIcon;
			TextView countText;
			View lockView;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			CreditHolder holder;

			// Only a newly inflated tile has its image, icon overlay and lock overlay resized to
			// itemSize; a recycled tile keeps those sizes and reuses the holder stored in its tag.
			if (convertView == null) {

				holder = new CreditHolder();
				convertView = inflater.inflate(R.layout.homepage_pic_item, null);
				holder.countText = (TextView) convertView.findViewById(R.id.tv_pic_num);

				holder.image = (ImageView) convertView.findViewById(R.id.image);
				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
				params1.height = itemSize;
				holder.image.setLayoutParams(params1);

				holder.videoIcon = (ImageView) convertView
						.findViewById(R.id.video_icon);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.videoIcon.getLayoutParams();
				params.height = itemSize;
				holder.videoIcon.setLayoutParams(params);

				holder.lockView = convertView.findViewById(R.id.ll_lock);
				RelativeLayout.LayoutParams lock_params = (RelativeLayout.LayoutParams) holder.lockView.getLayoutParams();
				lock_params.height = itemSize;
				holder.lockView.setLayoutParams(lock_params);
				convertView.setTag(holder);
			} else {
				holder = (CreditHolder) convertView.getTag();
			}
			// Walks every album without breaking, so when several albums share a type, the last
			// one in the list is the one used.
			UserAlbums rularUA = null, ApplyCA = null;
			if(user.Albums!=null) {
				for(UserAlbums ua : user.Albums) {
					if(ua.AlbumsType == UserAlbums.Type.rular_photo) {
						rularUA = ua;
					}
					if(ua.AlbumsType == UserAlbums.Type.credit_photo) {
						ApplyCA = ua;
					}
				}
			}
			// The lock overlay appears only on the rular slot, and only when that album's Lock is
			// above zero; hiding it in every other case matters because a recycled tile may still
			// carry VISIBLE.
			if(position == 0 && rularUA != null && rularUA.Lock != null && rularUA.Lock > 0) {
				holder.lockView.setVisibility(View.VISIBLE);
				holder.lockView.setOnClickListener(new BusinessRoleClickListener(this));
			}
			else {
				holder.lockView.setVisibility(View.GONE);
			}
			// The count stays 0 when the matching count field is null; position 0 reads
			// RularAlbumsNum and position 1 reads CertAlbumsNum.
			int count = 0;
			if(position == 0) {
				if(user.RularAlbumsNum != null) {
					count = user.RularAlbumsNum;
				}
				// An empty slot shows the mask drawable under a transparent overlay. A filled slot
				// shows the entry icon over black at alpha 102 (about 40%) and loads the
				// thumbnail.
				if (urls.get(position).equals("")) {
					holder.videoIcon.setImageResource(R.drawable.ruler_entry_icon);
					holder.image.setImageResource(R.drawable.ruler_mask);
					holder.videoIcon.setBackgroundColor(Color.argb(0, 0, 0, 0));
				} else {
					holder.videoIcon.setImageResource(R.drawable.ruler_entry_icon);
					holder.videoIcon.setBackgroundColor(Color.argb(102, 0, 0, 0));
					loadImage(urls.get(position), holder.image);
				}
			}
			if(position == 1) {
				if(user.CertAlbumsNum != null) {
					count = user.CertAlbumsNum;
				}
				if (urls.get(position).equals("")) {
					holder.videoIcon.setImageResource(R.drawable.credit_entry_icon);
					holder.image.setImageResource(R.drawable.creditpic_mask);
					holder.videoIcon.setBackgroundColor(Color.argb(0, 0, 0, 0));
				} else {
					holder.videoIcon.setImageResource(R.drawable.credit_entry_icon);
					// The credit slot uses alpha 96 (about 38%) rather than 102 behind its entry
					// icon.
					holder.videoIcon.setBackgroundColor(Color.argb(96, 0, 0, 0));
					loadImage(urls.get(position), holder.image);
				}
			}
			// The count is followed by a unit character, so 5 photos read as "5张".
			holder.countText.setText(count + "张");
			return convertView;
		}
	}

	/**
	 * Adapter over user.Sets; each tile shows the first album of its set as the cover, with a
	 * video badge when that album's type names video.
	 */
	class AlbumSetGroup extends BaseAdapter {

		private final LayoutInflater inflater;
		private List<UserAlbumsSet> sets;
		int itemSize;
		Context context;

		public AlbumSetGroup(List<UserAlbumsSet> sets, Activity activity) {
			super();
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = activity;
			this.sets = sets;
			// Same width formula as the credit grid, but here it sets both width and height, so
			// each tile is square.
			this.itemSize = (int) ((dm.widthPixels - 6
					* dm.density * 3) / 2);
		}

		/**
		 * Lets a holder of this adapter, such as the item click listener it is passed to, map a
		 * clicked position back to its set.
		 */
		public List<UserAlbumsSet> getSets() {
			return sets;
		}

		@Override
		public int getCount() {
			return this.sets != null ? this.sets.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return this.sets != null ? this.sets.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		/**
		 * Same tag-based rule as the credit grid: a null URL loads a fixed drawable URI, and an
		 * unchanged URL on a recycled view is not reloaded.
		 */
		private void loadImage(final String url, final ImageView imageView) {
			if(url == null) {
				ImageLoader.getInstance().displayImage("drawable://2130837757", imageView, displayOptions);
			}
			else if(!url.equals(imageView.getTag())){
				imageView.setTag(url);
				ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
			}
		}

		class AlbumSetHolder {
			ImageView image;
			ImageView videoIcon;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			AlbumSetHolder holder;

			// A new tile is sized to itemSize on both axes once; a recycled tile reuses the holder
			// from its tag.
			if (convertView == null) {

				holder = new AlbumSetHolder();
				convertView = inflater.inflate(R.layout.homepage_pic_item, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
				params.width = itemSize;
				params.height = itemSize;
				holder.image.setLayoutParams(params);
				holder.videoIcon = (ImageView) convertView
						.findViewById(R.id.video_icon);
				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.videoIcon.getLayoutParams();
				params1.width = itemSize;
				params1.height = itemSize;
				holder.videoIcon.setLayoutParams(params1);
				convertView.setTag(holder);
			} else {
				holder = (AlbumSetHolder) convertView.getTag();
			}
			UserAlbums album = null;
			// A null set, a set with a null album list or an empty album list leaves album null,
			// and then nothing below rebinds the tile.
			if(sets != null && sets.get(position) != null && sets.get(position).Albums != null && !sets.get(position).Albums.isEmpty()) {
				album = sets.get(position).Albums.get(0);
			}
			if(album != null) {
				// The badge depends on the type's string form containing "video"; a null type
				// leaves the badge visibility as it was.
				if(album.AlbumsType != null) {
					if(album.AlbumsType.toString().contains("video")) {
						holder.videoIcon.setVisibility(View.VISIBLE);
					}
					else {
						holder.videoIcon.setVisibility(View.GONE);
					}
				}
				// Image source in order of preference: the remote SmallUrl, then an in-memory
				// smallImage bitmap, then a blank white drawable.
				if(album.SmallUrl != null) {
					loadImage(album.SmallUrl, holder.image);
				}
				else if(album.smallImage != null ){
					holder.image.setImageBitmap(album.smallImage);
				}
				else {
					holder.image.setImageResource(R.drawable.empty_white);
				}
			}
			
			return convertView;
		}

	}

	/**
	 * Text-row adapter over UserProperty values, with an optional cap on how many rows show.
	 * getCount calls size() directly, so properties must be non-null; bindUserInfo builds it only
	 * for a non-empty list.
	 */
	class PropertyAdapter extends BaseAdapter {

		/**
		 * Row cap: any value of 0 or less means no cap. onClick toggles it between 2 and -1.
		 */
		int limit = -1;

		LayoutInflater inflater;

		List<UserProperty> properties;

		User currentUser;

		Activity activity;

		public PropertyAdapter(List<UserProperty> properties, Activity activity) {
			super();
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.properties = properties;
			currentUser = AppState.getInstance().currentUser;
			this.activity = activity;
		}

		public List<UserProperty> getProperties() {
			return properties;
		}

		public void setProperties(List<UserProperty> properties) {
			this.properties = properties;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}

		public int getLimit() {
			return limit;
		}

		@Override
		public int getCount() {
			// With limit 2 and five properties this returns 2; with one property it returns 1;
			// with limit -1 it returns all five.
			if (limit > 0) {
				return properties.size() > limit ? limit : properties.size();
			} else {
				return properties.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return properties.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class PropertyHolder {
			TextView title;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			PropertyHolder holder;

			if (convertView == null) {

				convertView = inflater.inflate(R.layout.homepage_string_item,
						null);

				holder = new PropertyHolder();

				holder.title = (TextView) convertView
						.findViewById(R.id.txt_title);

				convertView.setTag(holder);
			} else {
				holder = (PropertyHolder) convertView.getTag();
			}

			// Each row shows only the property's Value.
			UserProperty property = properties.get(position);
			holder.title.setText(property.Value);

			return convertView;
		}
	}

	/**
	 * Adapter for the price list, with the same non-null list rule and the same limit rule as
	 * PropertyAdapter; each row shows a price type and its price.
	 */
	class PriceAdapter extends BaseAdapter {

		int limit = -1;

		LayoutInflater inflater;

		List<UserPrice> prices;

		User currentUser;

		Activity activity;

		public PriceAdapter(List<UserPrice> prices, Activity activity) {
			super();
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.prices = prices;
			currentUser = AppState.getInstance().currentUser;
			this.activity = activity;
		}

		public List<UserPrice> getPrices() {
			return prices;
		}

		public void setPrices(List<UserPrice> prices) {
			this.prices = prices;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}

		public int getLimit() {
			return limit;
		}

		@Override
		public int getCount() {
			// With limit 2 and four prices this returns 2; with a limit of 0 or less it returns
			// every price.
			if (limit > 0) {
				return prices.size() > limit ? limit : prices.size();
			} else {
				return prices.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return prices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class PriceHolder {
			TextView title;
			TextView price;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			PriceHolder holder;

			if (convertView == null) {

				convertView = inflater.inflate(R.layout.homepage_price_item,
						null);

				holder = new PriceHolder();

				holder.title = (TextView) convertView
						.findViewById(R.id.txt_title);
				holder.price = (TextView) convertView
						.findViewById(R.id.txt_price);

				convertView.setTag(holder);
			} else {
				holder = (PriceHolder) convertView.getTag();
			}

			UserPrice price = prices.get(position);
			// Concatenating with "" turns SubType into text through its string form, whatever its
			// type.
			holder.title.setText(price.SubType + "");
			holder.price.setText(price.Price);

			return convertView;
		}
	}

	/**
	 * The title-bar views below are looked up in bindUserInfo; updateTitleBar depends on them,
	 * which is why initFromIntent calls it right after that binding.
	 */
	private RelativeLayout titleBar;

	private View titleLine;

	private ImageView headerImage;

	private ImageView headerBackImage;

	LinearLayout starsLayout;

	TextView scoreText;
	
	private TextView backButton;

	private TextView menuText;

	private TextView backWhiteText;

	private TextView menuWhiteText;

	private TextView attentionText;
	
	/**
	 * Built on the first showMenu call and reused by later calls.
	 */
	PopupWindow popupWindow = null;

	/**
	 * Computed once when the class loads; on request code 22, onActivityResult passes formatDir +
	 * "Test.png" to the editor screen as the image path.
	 */
	public static String formatDir = Environment.getExternalStorageDirectory()+"/formatd/";
	
	/**
	 * Stays null when AppState.currentModel does not match the requested id, and in that case none
	 * of the binding runs.
	 */
	VUser_Model user;

	long userId;

	CitysConfig citysConfig;

	/**
	 * Set in bindUserInfo as cover height minus screen height plus 48dp plus 50px; a 1080x1920
	 * screen at density 3 gives 1920 - 1920 + 144 + 50 = 194.
	 */
	int headerOffset = 0;

	/**
	 * Assigned to the scroll view as its scrollHandler in initFromIntent, before any binding.
	 */
	Handler homeHandler = new ModelHomePageHandler(this);

	Handler handler = new Handler();

	Handler menuHandler = new MenuItemHandler(this);

	MDScrollView scrollView;

	String pendingText;

	/**
	 * showMenu hands this list to MenuAdapter on every show, and MenuAdapter.getCount calls size()
	 * on it, so it must be set before the menu opens.
	 */
	List<String> menuItems;

	List<String> pendingList;

	MenuAdapter menuAdapter;

	/**
	 * These adapters stay null when the user has no prices or no experience, which is why the
	 * expand toggles in onClick check for null.
	 */
	PriceAdapter priceAdapter;

	PropertyAdapter propertyAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_homepage);
		
		// Clears byte buffers left in AppState by an earlier screen, so uploadHeadImage and
		// uploadCoverImage only see bytes produced on this page.
		AppState.getInstance().imageBytes = null;
		AppState.getInstance().thumbnailBytes = null;
		
		// Images are subsampled by a whole-number factor and decoded as RGB_565, which uses half
		// the memory of ARGB_8888; they are cached on disk but not in memory, and a white
		// placeholder covers the loading, empty-URI and failure cases.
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
		// Must come after displayOptions is built, because the binding it triggers uses those
		// options.
		initFromIntent();
}

	/**
	 * Fills the whole profile from user, which must be non-null. It looks up and stores the
	 * title-bar views, sizes the cover, sets texts, installs click listeners, and builds each
	 * section's adapter, hiding a section when its data is missing.
	 */
	private void bindUserInfo() {
		
		// A non-empty InviteTitle shows the arrow into the interview page; otherwise a tip shows
		// in its place.
		if(user.InviteTitle != null && !user.InviteTitle.equals("")) {
			findViewById(R.id.iv_interview_goto).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_interview_tip).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.iv_interview_goto).setVisibility(View.GONE);
			findViewById(R.id.tv_interview_tip).setVisibility(View.VISIBLE);
		}
		
		// The appointment entry is made visible only for a logged-in user whose Role is
		// "business"; otherwise it keeps the visibility set in the layout.
		if(AppState.instance.currentUser!=null && "business".equals(AppState.instance.currentUser.Role)) {
			findViewById(R.id.lly_yy).setVisibility(View.VISIBLE);
		}
		
		backButton = (TextView) findViewById(R.id.btn_back);
		menuText = (TextView) findViewById(R.id.btn_menu);
		titleBar = (RelativeLayout) findViewById(R.id.rl_titlebar);
		backWhiteText = (TextView) findViewById(R.id.btn_back_white);
		menuWhiteText = (TextView) findViewById(R.id.btn_menu_white);
		titleLine = findViewById(R.id.ll_title_line);
		headerImage = (ImageView) findViewById(R.id.iv_header);
		headerBackImage = (ImageView) findViewById(R.id.iv_headerback);

		// Cover image keeps a 750x1334 aspect ratio across the screen width.
		RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) headerBackImage.getLayoutParams();
		ps.width = dm.widthPixels;
		// On a 1080px wide screen this gives 1080 * 1334 / 750 = 1920.96, which the cast cuts to
		// 1920.
		ps.height = (int) (dm.widthPixels * 1334.0f/750.0f);
		headerOffset = (int) (ps.height - dm.heightPixels + 48 * dm.density + 50);
		headerBackImage.setLayoutParams(ps);
		starsLayout = (LinearLayout) findViewById(R.id.lly_starts);
		scoreText = (TextView) findViewById(R.id.txt_Ustart);
		
		
		// Without a head image the placeholder is set as a background rather than as the image
		// content.
		if (user.HeadImg!=null) {
			ImageLoader.getInstance().displayImage(user.HeadImg, headerImage, displayOptions);
		}
		 else {
			headerImage.setBackgroundResource(R.drawable.empty_photo_y);
		}

		// INVISIBLE rather than GONE, so the badge's space stays in the layout.
		if(user.Vip!=null&&user.Vip>0){
			findViewById(R.id.iv_vip).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_vip).setVisibility(View.INVISIBLE);
		}
		
		// The hint for setting a cover appears only when there is no cover and the viewer is the
		// profile's owner; for anyone else it stays hidden.
		if (user.HeadBackImg != null) {
			findViewById(R.id.tv_headerback).setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(user.HeadBackImg, headerBackImage, displayOptions);
		} else {
			if(AppState.instance.currentUser!=null && AppState.instance.currentUser.UserID.equals(user.UserID)) {
				findViewById(R.id.tv_headerback).setVisibility(View.VISIBLE);
			}
			else {
				findViewById(R.id.tv_headerback).setVisibility(View.GONE);
			}
		}
		((TextView) findViewById(R.id.tv_nick)).setText(user.NickName);
		((TextView) findViewById(R.id.tv_lv)).setText("LV" + user.Level);
		((TextView) findViewById(R.id.tv_city)).setText(user.City);
		((TextView) findViewById(R.id.tv_uid)).setText("ID "+user.UserID);
		((TextView) findViewById(R.id.tv_height)).setText("身高"+"/" +user.Height + "CM");
		// Null measurements become 0 so the text reads "0-0-0" rather than "null". Because user is
		// the same object as AppState.currentModel, these writes also reach that shared model.
		if(user.Hip==null)
			user.Hip = 0;
		if(user.Waist==null)
			user.Waist = 0;
		if(user.Bust==null)
			user.Bust = 0;
		
		((TextView) findViewById(R.id.tv_sanwei)).setText("三围"+"/" +user.Bust+"-"+ user.Waist+"-"+user.Hip);
		((TextView) findViewById(R.id.tv_leg)).setText("腿长"+"/" + user.Leg +"CM") ;
		
		// Must be found before updateAttentionButton, which styles this view.
		attentionText = (TextView) findViewById(R.id.tv_attention);
		updateAttentionButton();
		
		
		attentionText.setOnClickListener(new FriendButtonClickListener(this));

		findViewById(R.id.tv_headerback).setOnClickListener(
				new ResetCoverClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(
				new FinishClickListener(this));
		findViewById(R.id.btn_back_white).setOnClickListener(
				new BackClickListener(this));
		// One listener instance serves both the white and the dark menu button, since only one of
		// them is visible at a time.
		ShowMenuClickListener l2 = new ShowMenuClickListener(this);
		findViewById(R.id.btn_menu).setOnClickListener(l2);
		findViewById(R.id.btn_menu_white).setOnClickListener(l2);
		findViewById(R.id.iv_headerback).setOnClickListener(
				new ShowCoverMenuClickListener(this));

		// First slot: rular photo, second slot: credit photo; "" marks an empty slot.
		List<String> creditPics = new ArrayList<String>();
		// Takes the first rular-type album that has a SmallUrl, then stops looking.
		if(user.Albums!=null&&user.Albums.size()>0){
			for(UserAlbums album : user.Albums) {
				if(album.AlbumsType != null && album.AlbumsType.toString().contains("rular")&& album.SmallUrl != null) {
					creditPics.add(album.SmallUrl);
					break;
				}
			}
			// Padding keeps the slots fixed: with no rular album but one credit album the list
			// becomes ["", creditUrl], so the credit photo still sits at position 1.
			if(creditPics.size()!=1)
				creditPics.add("");
			for(UserAlbums album : user.Albums) {
				if(album.AlbumsType != null && album.AlbumsType.toString().contains("credit")&& album.SmallUrl != null) {
					creditPics.add(album.SmallUrl);
					break;
				}
			}
			if(creditPics.size()!=2)
				creditPics.add("");
		} else {
			creditPics.add("");
			creditPics.add("");
		}

		// The credit grid is always shown with two tiles, even when both slots are empty.
		findViewById(R.id.ll_creditpic_container).setVisibility(View.VISIBLE);
		MyGridView cGridView = (MyGridView) findViewById(R.id.gv_creditpic);
		BusinessRoleSwitcher cAdapter = new BusinessRoleSwitcher(
				creditPics, this);
		cGridView.setAdapter(cAdapter);
		cGridView.setSelector(R.drawable.transparent);
		cAdapter.notifyDataSetChanged();
		cGridView.setOnItemClickListener(new AlbumTabItemClickListener(this));

		// The album-set grid shows only when there is at least one set; otherwise its whole
		// container is hidden.
		if(user.Sets!=null&&user.Sets.size()>0){
			findViewById(R.id.ll_albumset_container).setVisibility(View.VISIBLE);
			MyGridView gridView = (MyGridView) findViewById(R.id.gv_albumset);
			AlbumSetGroup adapter = new AlbumSetGroup(
					user.Sets, this);
			gridView.setAdapter(adapter);
			gridView.setSelector(R.drawable.transparent);
			adapter.notifyDataSetChanged();
			gridView.setOnItemClickListener(new AlbumSetItemClickListener(this, adapter));
		} else {
			findViewById(R.id.ll_albumset_container).setVisibility(View.GONE);
		}

		if(user.Experience!=null&&user.Experience.size()>0){
			findViewById(R.id.ll_experience_container).setVisibility(View.VISIBLE);
			MyListView propertyListView = (MyListView) findViewById(R.id.mylv_experience);
			propertyAdapter = new PropertyAdapter(user.Experience, this);
			propertyListView.setAdapter(propertyAdapter);
			propertyListView.setSelector(R.drawable.transparent);
			// Both lists start collapsed to two rows; the matching onClick case toggles between
			// this cap and no cap.
			propertyAdapter.setLimit(2);
			propertyAdapter.notifyDataSetChanged();
		} else {
			findViewById(R.id.ll_experience_container).setVisibility(View.GONE);
		}

		if(user.Prices!=null&&user.Prices.size()>0){
			findViewById(R.id.ll_offer_container).setVisibility(View.VISIBLE);
			MyListView priceListView = (MyListView) findViewById(R.id.mylv_offer);
			priceAdapter = new PriceAdapter(user.Prices, this);
			priceListView.setAdapter(priceAdapter);
			priceListView.setSelector(R.drawable.transparent);
			priceAdapter.setLimit(2);
			priceAdapter.notifyDataSetChanged();
		} else {
			findViewById(R.id.ll_offer_container).setVisibility(View.GONE);
		}

		// Labels are split on single spaces, and only the first three fill the three slots; "a b"
		// fills slots 0 and 1 and makes slot 2 INVISIBLE. With no UserLabel the slots keep their
		// layout state.
		if(user.UserLabel != null) {
			String[] labels = user.UserLabel.split(" ");
			TextView[] labelViews = new TextView[]{
					(TextView) findViewById(R.id.tv_label_0),
					(TextView) findViewById(R.id.tv_label_1),
					(TextView) findViewById(R.id.tv_label_2)
			};

			for(int i = 0; i < 3; i++) {
				if(i < labels.length) {
					labelViews[i].setText(labels[i]);
					labelViews[i].setVisibility(View.VISIBLE);
				}
				else {
					labelViews[i].setVisibility(View.INVISIBLE);
				}
			}
		}

		// Badges fill the three slots in a fixed order, and iconIndex moves on after each one
		// used; body-cert finished plus VIP, with no ID check, puts the real-data badge in slot 0
		// and the VIP badge in slot 1. Three conditions and three slots keep the index inside the
		// array.
		TextView[] iconViews = new TextView[]{
				(TextView) findViewById(R.id.tv_data_0),
				(TextView) findViewById(R.id.tv_data_1),
				(TextView) findViewById(R.id.tv_data_2)
		};
		int iconIndex = 0;
		if(user.CertState != null && user.CertState.toString().equals(CommonDef.ModelBodyCertState.finish.toString())) {
			// setCompoundDrawables draws using the drawable's own bounds, so bounds must be set
			// first or the icon would have no size.
			Drawable drawable= getResources().getDrawable(R.drawable.real_data_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			iconViews[iconIndex].setCompoundDrawables(drawable, null, null, null);
			iconViews[iconIndex].setText("真实身体数据");
			iconViews[iconIndex++].setVisibility(View.VISIBLE);
		}
		if(user.IdentityState != null && user.IdentityState.toString().equals(CommonDef.IdentityCertState._3succeed.toString())) {
			Drawable drawable= getResources().getDrawable(R.drawable.identifycard_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			iconViews[iconIndex].setCompoundDrawables(drawable, null, null, null);
			iconViews[iconIndex].setVisibility(View.VISIBLE);
			iconViews[iconIndex++].setText("核实身份证");
		}
		// As the last badge this one does not advance iconIndex.
		if(user.Vip != null && user.Vip > 0){
			Drawable drawable= getResources().getDrawable(R.drawable.auth_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			iconViews[iconIndex].setCompoundDrawables(drawable, null, null, null);
			iconViews[iconIndex].setVisibility(View.VISIBLE);
			iconViews[iconIndex].setText("认证用户");
		}

		
		
	}

	/**
	 * Reads only the user's isFriend and FansNum fields, so running it again after those change
	 * redraws the button. The checked style needs both a logged-in viewer and isFriend above zero.
	 */
	final void updateAttentionButton() {
		if(AppState.getInstance().currentUser != null && user.isFriend!=null && user.isFriend > 0) {
			attentionText.setBackgroundResource(R.drawable.attention_checked);
			attentionText.setTextColor(Color.rgb(255, 72, 139));
		}
		else {
			attentionText.setBackgroundResource(R.drawable.attention_unchecked);
			attentionText.setTextColor(Color.rgb(255, 255, 255));
		}
		// The padding is in dp; at density 2 it becomes 68px on the left and 24px on the right.
		// With a null FansNum, the text and padding are left unchanged.
		if(user.FansNum != null) {
			attentionText.setText(user.FansNum + "");
			attentionText.setPadding((int)(34*dm.density), 0, (int)(12*dm.density), 0);
		}
	}

	/**
	 * Requests the set list with a limit of index plus 10, so index 10 asks for up to 20 sets; the
	 * callback is given index to know where the new page starts.
	 */
	private void loadAlbumSetPage(int index) {
		int GROUP_LENGTH = 10;
		int limit = index + GROUP_LENGTH;
		AlbumManager.getInstance().getAlbumsSetList(user.UserID, -1, -1, limit,
				new AlbumSetLoadCallback(this, index));
		return;
	}

	private void initFromIntent() {
		citysConfig = AppState.getInstance().citysConfig;
		// A missing extra gives 0, and currentUserId below also stays 0 without a logged-in user.
		userId = getIntent().getLongExtra("userId", 0);
		long currentUserId = 0;
		if (AppState.getInstance().currentUser != null) {
			currentUserId = AppState.getInstance().currentUser.UserID;
		}

		scrollView = (MDScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollHandler = homeHandler;

		// In both branches user is taken only from AppState.currentModel, and only when its UserID
		// equals userId; otherwise user stays null and the page stays unbound.
		if (userId == currentUserId) {
			if (AppState.getInstance().currentModel != null
					&& AppState.getInstance().currentModel.UserID 
							== userId) {
				user = AppState.getInstance().currentModel;
			}
		} else {
			if (AppState.getInstance().currentModel != null
					&& AppState.getInstance().currentModel.UserID 
							== userId) {
				user = AppState.getInstance().currentModel;
			}
		}	
		if (user != null) {
			bindUserInfo();
			updateTitleBar();
			if (AppState.getInstance().currentUser != null
					&& AppState.getInstance().currentUser.IdentityState == CommonDef.IdentityCertState._3succeed) {
				if (AppState.getInstance().currentUser.Role
						.equals("business")) {
				} else {
				}
			}
			// The rating is rounded to the nearest whole star, so 3.6 gives 4 filled stars and 1
			// grey one, and 3.5 also rounds up to 4. A null UStar leaves every star grey.
			float UStar = 0.0f;
			int StarNum = 0;
			if (user.UStar != null) {
				UStar = user.UStar;
				StarNum = Math.round(UStar);
			}
			for (int index = 0; index < 5; ++index) {
				ImageView image = new ImageView(mContext);
				if (index <= StarNum - 1) {
					image.setImageResource(R.drawable.start);
				} else {
					image.setImageResource(R.drawable.star_gr);

				}
				image.setPadding(0, 0, (int) (4 * dm.density), 0);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				image.setLayoutParams(params);
				starsLayout.addView(image);
			}
			// The score always shows two decimals with half-up rounding in the default locale, so
			// 3.456 shows as "3.46" and a missing rating as "0.00".
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(2);
			nf.setMinimumFractionDigits(2);
			nf.setRoundingMode(RoundingMode.HALF_UP);
			scoreText.setText(((nf.format(UStar))) + "");
			((TextView) findViewById(R.id.tv_annc_num)).setText(user.NoticeNum
					+ "");
			((TextView) findViewById(R.id.tv_evaluation_num)).setText("("
					+ user.PunctualCount + ")");
		} else if (userId == currentUserId) {
		}
	}

	// Swaps the white title buttons for the dark ones and fades in the title bar as the page scrolls.
	final void updateTitleBar() {
		// Any exception while adjusting the views is printed and ignored, so a call before
		// bindUserInfo leaves the bar unchanged instead of crashing.
		try {
			int distance = scrollView.getScrollY();
			// Thresholds come from the scroll view's height. With a height of 1600 the quarter is
			// 400, so a scroll of 100 keeps the white buttons at alpha 0.75, and 400 or more swaps
			// to the dark buttons.
			if(distance < scrollView.getHeight() / 4 || distance <= 0 ){
				backWhiteText.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.GONE);
				menuWhiteText.setVisibility(View.VISIBLE);
				menuText.setVisibility(View.GONE);
				backWhiteText.setAlpha(1.0f - (float)distance / (scrollView.getHeight() / 4));
				menuWhiteText.setAlpha(1.0f - (float)distance / (scrollView.getHeight() / 4));
			}
			else {
				backWhiteText.setVisibility(View.GONE);
				backButton.setVisibility(View.VISIBLE);
				menuWhiteText.setVisibility(View.GONE);
				menuText.setVisibility(View.VISIBLE);
				backWhiteText.setAlpha(1.0f - (float)distance / (scrollView.getHeight() / 4));
				menuWhiteText.setAlpha(1.0f - (float)distance / (scrollView.getHeight() / 4));
			}

			if(distance < scrollView.getHeight() / 4
					|| distance <= 0 ) {
				titleBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
				titleBar.setAlpha(1.0f);
				titleLine.setAlpha(0.0f);
				titleLine.setVisibility(View.GONE);
			}
			else {
				// Between a quarter and a half of the height the bar and its line fade in
				// linearly: a scroll of 600 with height 1600 gives (600 - 400) / 400 = 0.5. From
				// half the height on, both are fully opaque.
				if(distance < scrollView.getHeight() / 2) {
					titleLine.setVisibility(View.VISIBLE);
					titleBar.setBackgroundColor(Color.argb(255, 248, 248, 249));
					titleBar.setAlpha((float)(distance - scrollView.getHeight() / 4)
							/ (scrollView.getHeight() / 4));
					titleLine.setAlpha((float)(distance - scrollView.getHeight() / 4)
							/ (scrollView.getHeight() / 4));
				}
				else {
					titleLine.setVisibility(View.VISIBLE);
					titleBar.setBackgroundColor(Color.argb(255, 248, 248, 249));
					titleBar.setAlpha(1.0f);
					titleLine.setAlpha(1.0f);
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * With head-image bytes present, it uploads them as the avatar and shows a toast; with none,
	 * it goes straight to the cover upload, which needs thumbnailBytes in turn.
	 */
	private void uploadHeadImage() {
		if (AppState.getInstance().imageBytes != null) {
			UserInfoCallback callback = new UserInfoCallback(this);
			AppUtils.showToastWithDefault("", "正在上传头像");
			UploadManager.getInstance().uploadHeaderWithInfo(
					AppState.getInstance().imageBytes, null, "image/png", null,
					callback);
		} else {
			uploadCoverImage();
		}
	}

	/**
	 * Shows a bottom action dialog with cancel, camera and gallery buttons; each listener gets the
	 * dialog so it can dismiss it.
	 */
	final void showPhotoPicker() {
		Bundle bundle = new Bundle();
		Dialog dialog = new ActionDialog(ModelHomePageActivity.this,
				R.style.MyDialog, bundle);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);

		// Buttons are looked up only after show(), because a Dialog runs its onCreate on the first
		// show.
		Button backCancel = (Button) dialog.findViewById(R.id.btn_take_cancel);
		Button btnCamera = (Button) dialog.findViewById(R.id.bt_Camera);
		Button bthPhoto = (Button) dialog.findViewById(R.id.bt_Photo);

		backCancel.setOnClickListener(new ModelHomeDismissListener(this, dialog));
		btnCamera.setOnClickListener(new CameraCaptureClickListener(this, dialog));
		bthPhoto.setOnClickListener(new ModelHomePickPicClickListener(this, dialog));
		
		return;
	}

	/**
	 * Request 22 is the camera capture and 33 is the cover editor. A successful capture opens the
	 * editor on the saved file, and the editor's bitmap is then shown, turned into bytes and
	 * uploaded as the cover.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The edited bitmap comes back through a static field on EditMcardActivity rather than the
		// result intent. Clearing that field right after reading it stops a later result from
		// reusing the same bitmap.
		if(requestCode == 33){
			if(EditMcardActivity.editedBitmap!=null) {
				findViewById(R.id.tv_headerback).setVisibility(View.GONE);
				Bitmap bitmap = EditMcardActivity.editedBitmap;
				EditMcardActivity.editedBitmap = null;
				headerBackImage.setImageBitmap(bitmap);
				headerBackImage.setVisibility(View.VISIBLE);
				AppState.getInstance().thumbnailBytes = Bitmap2Bytes(bitmap);
				uploadCoverImage();
			}
		} else if (requestCode == 22) {
			// -1 is Activity.RESULT_OK; a cancelled capture opens no editor.
			if (-1 == resultCode) {
				String targetImagename = formatDir+"Test.png";
				
				Intent intent = new Intent(ModelHomePageActivity.this, EditMcardActivity.class);
				intent.putExtra("ImgPath", targetImagename);
				// The editor is asked for a 750x1334 result, the same ratio bindUserInfo uses for
				// the cover view.
				intent.putExtra("w", 750);
				intent.putExtra("h", 1334);
				startActivityForResult(intent, 33);
			} 
		}
		super.onActivityResult(requestCode, resultCode, data);


	}

	/**
	 * Uploads AppState.thumbnailBytes as the cover. With no bytes it only shows a toast and
	 * returns, without the wait dialog. The "back" argument is what sets this apart from the
	 * avatar upload, which passes null there.
	 */
	final void uploadCoverImage() {
		if (AppState.getInstance().thumbnailBytes == null) {
			showToast("请上传封面照", 0);
			return;
		}
		startWaitDialog("正在上传封面照");
		HeadBackImageCallback callback = new HeadBackImageCallback(this);
		UploadManager.getInstance().uploadHeaderWithInfo(
				AppState.getInstance().thumbnailBytes, null, "image/png", "back", callback);
	}

	/**
	 * Writes the bitmap as a PNG at path, creating parent folders first. Only file-not-found and
	 * IO errors are caught and printed, and PNG ignores the quality value of 100.
	 */
	public static void saveBitmap(Bitmap bm, String path) {

		try {
			// The folder is everything before the last "/"; for formatDir + "Test.png" that is
			// formatDir without its trailing slash. A path with no "/" makes substring throw, and
			// that exception is not caught.
			String _temPath = path.substring(0, path.lastIndexOf("/"));
			File dirF = new File(_temPath);
			
			if(!dirF.exists()){
				dirF.mkdirs();
			}
			File f = new File(path);
			BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(f));
			bm.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.flush();
			os.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return;
	}

	/**
	 * Each case acts on the loaded user, so these taps assume initFromIntent found a matching
	 * model.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			// Before fetching the evaluations, the profile is cached in AppState.cachedUser, with
			// this activity passed to the fetch.
			case R.id.lly_start:
				AppState.getInstance().cachedUser = user;
				UserService.getInstance().fetchEvaluations(user.UserID, this);
			break;
			// The price-record screen gets the profile through AppState.selectedUser rather than
			// intent extras.
			case R.id.lly_ll: {
				AppState.getInstance().selectedUser = user;
				Intent intent = new Intent();
				intent.setClass(mContext, RecordPriceActivity.class);
				startActivity(intent);
			}
				break;
			// A logged-in viewer adds this user as a contact; a guest is sent to the login screen
			// with FLAG_ACTIVITY_CLEAR_TOP.
			case R.id.lly_ly:
			if (AppState.getInstance().currentUser != null) {
				UserService.getInstance().addContact(user.UserID, new AddContactCallback(this));
			} else {
				Intent intent = new Intent();
				if (AppState.getInstance().savedUser != null
						&& !AppState.getInstance().savedUser.NickName
								.equals("")) {
					intent.setClass(mContext, LoginActivity.class);
				} else {
					intent.setClass(mContext, LoginActivity.class);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
			// Three evaluation entry points share the same action as lly_start.
			case R.id.ll_evaluate:
			case R.id.rl_evaluate:
			case R.id.ll_business_evaluate:
				AppState.getInstance().cachedUser = user;
				UserService.getInstance().fetchEvaluations(user.UserID, this);
				break;
			case R.id.rl_creditpic: {
				if(user.CertAlbumsNum==null||user.CertAlbumsNum<1){
					if(AppState.instance.currentUser!=null&&user.UserID.equals(AppState.instance.currentUser.UserID))
						showToast("您还没有形象照", Toast.LENGTH_SHORT);
					else
						showToast("该用户没有形象照", Toast.LENGTH_SHORT);
				} else {
					AppState.instance.handleDeepLink(this, "goto://creditalbums." + user.UserID, false);
				}
			}
			break;
			// Same owner-or-visitor toast rule as the credit photos, but keyed on the number of
			// sets; a non-empty list opens the list through a deep link.
			case R.id.rl_albumset: {
				if(user.Sets==null||user.Sets.size()<1){
					if(AppState.instance.currentUser!=null&&user.UserID.equals(AppState.instance.currentUser.UserID))
						showToast("您还没有上传生活照", Toast.LENGTH_SHORT);
					else
						showToast("该用户没有生活照", Toast.LENGTH_SHORT);
				} else {
					AppState.instance.handleDeepLink(this, "goto://albumslist." + user.UserID, false);
				}
			}
			break;
			// Toggles the cap between 2 and -1 and swaps the arrow icon to match. The list starts
			// capped at 2, so the first tap expands it.
			case R.id.rl_experience:
				if(propertyAdapter!=null) {
					ImageView expandIcon = (ImageView)findViewById(R.id.iv_experience_goto);
					if(propertyAdapter.getLimit() == -1) {
						propertyAdapter.setLimit(2);
						expandIcon.setImageResource(R.drawable.item_goto);
					}
					else {
						propertyAdapter.setLimit(-1);
						expandIcon.setImageResource(R.drawable.item_expand);
					}
					propertyAdapter.notifyDataSetChanged();
				}
				break;
			// Same toggle as the experience list, applied to the price list.
			case R.id.rl_offer:
				if(priceAdapter!=null) {
					ImageView expandIcon = (ImageView)findViewById(R.id.iv_offer_goto);
					if(priceAdapter.getLimit() == -1) {
						priceAdapter.setLimit(2);
						expandIcon.setImageResource(R.drawable.item_goto);
					}
					else {
						priceAdapter.setLimit(-1);
						expandIcon.setImageResource(R.drawable.item_expand);
					}
					priceAdapter.notifyDataSetChanged();
				}
				break;
			// The schedule screen gets the profile's UserID and the viewer's Role, with "other"
			// used for guests and for users with no role.
			case R.id.rl_schedule: {
				Intent intent = new Intent();
				intent.setClass(mContext, ScheduleActivity.class);
				intent.putExtra("UserID", user.UserID);
				if(AppState.getInstance().currentUser!=null){
					if(AppState.getInstance().currentUser.Role!=null)
						intent.putExtra("Role", AppState.getInstance().currentUser.Role);
					else
						intent.putExtra("Role", "other");
				}else {
					intent.putExtra("Role", "other");
				}
				
				startActivity(intent);
			}
				break;
			// Opens the interview page in a web view only when InviteTitle is non-empty, passing
			// InviteUrl as the page address.
			case R.id.rl_interview:
				if(user.InviteTitle != null && !user.InviteTitle.equals("")){
					Intent intent=new Intent();
					intent.setClass(mContext, WebViewActivity.class);
					intent.putExtra("InviteTitle", user.InviteTitle);
					intent.putExtra("url", user.InviteUrl);
					startActivity(intent);
				}
				break;
			// A logged-in viewer with a non-null Role opens the invitation screen, with the model
			// passed through AppState.selectedModel. A logged-in viewer with no role gets no
			// response, and a guest goes to login.
			case R.id.lly_yy:
				if (AppState.getInstance().currentUser != null) {
					if (AppState.getInstance().currentUser.Role != null) {
						AppState.getInstance().selectedModel = user;
						Intent intent = new Intent();
						intent.setClass(mContext, InvitationActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				} else {
					Intent intent = new Intent();
					if (AppState.getInstance().savedUser != null
							&& !AppState.getInstance().savedUser.NickName
									.equals("")) {
						intent.setClass(mContext, LoginActivity.class);
					} else {
						intent.setClass(mContext, LoginActivity.class);
					}
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				break;
			// AppState.albums is cleared first in both branches. The owner then loads their own
			// albums, while anyone else goes through the business call that opens identity photos.
			case R.id.rlly_identitystate:
				if (AppState.getInstance().currentUser != null && userId == AppState.getInstance().currentUser.UserID) {
					AppState.getInstance().albums.clear();
					SyrabexApi.getInstance().loadModelAlbums(this, userId);
				} else {
					AppState.getInstance().albums.clear();
					BusinessApi.getInstance().openIdentityPhoto(this, userId);
				}
				break;
			// Same Role rule as rl_schedule.
			case R.id.lly_toschedule: {
				Intent intent = new Intent();
				intent.setClass(mContext, ScheduleActivity.class);
				intent.putExtra("UserID", user.UserID);
				if(AppState.getInstance().currentUser!=null){
					if(AppState.getInstance().currentUser.Role!=null)
						intent.putExtra("Role", AppState.getInstance().currentUser.Role);
					else
						intent.putExtra("Role", "other");
				}else {
					intent.putExtra("Role", "other");
				}
				
				startActivity(intent);
			}
				break;
		default:
			break;
		}
	}


	/**
	 * A null targetType only shows title as a toast. Otherwise a two-button dialog appears that
	 * cannot be dismissed by an outside touch, and OK hands targetType to
	 * ConfirmChatClickListener.
	 */
	void showConfirmDialog(String title, final String targetType) {
		if (targetType == null) {
			showToast(title, 0);
		} else {
			MessageDialog3 dialog = new MessageDialog3(ModelHomePageActivity.this,
					R.style.MyDialog, true, title);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			TextView btnOK = (TextView) dialog.findViewById(R.id.alert_ok);
			TextView title0 = (TextView) dialog.findViewById(R.id.alert_title);
			btnOK.setOnClickListener(new ConfirmChatClickListener(this, targetType, dialog));
			TextView btnBack = (TextView) dialog.findViewById(R.id.alert_back);
			title0.setText("提示信息");
			btnOK.setText("确定");
			btnBack.setText("取消");
			btnBack.setOnClickListener(new CloseDialogClickListener(this, dialog));
			btnOK.setOnTouchListener(ot_textColor);
			btnBack.setOnTouchListener(ot_textColor);
		}
		return;
	}


	/**
	 * Prompts the viewer to get certified; OK goes through AuthDialogClickListener and cancel
	 * dismisses. An outside touch does not close it, so a button has to be chosen.
	 */
	final void showNeedCertDialog(){
		ConfirmDialog dialog = new ConfirmDialog(ModelHomePageActivity.this,
				R.style.MyDialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView text1 = (TextView) dialog.findViewById(R.id.alert_message);
		text1.setText("只有认证商家才能查看这张照片。先去完成认证吧");
		TextView title = (TextView) dialog.findViewById(R.id.alert_title);
		title.setVisibility(View.GONE);
		TextView btnOK = (TextView) dialog.findViewById(R.id.alert_ok);
		btnOK.setText("去认证");
		btnOK.setOnClickListener(new AuthDialogClickListener(this, dialog));
		TextView btnBack = (TextView) dialog.findViewById(R.id.alert_back);
		btnBack.setText("取消");
		btnBack.setOnClickListener(new DismissDialogClickListener(this, dialog));
		btnOK.setOnTouchListener(ot_textColor);
		btnBack.setOnTouchListener(ot_textColor);
	}

	/**
	 * Single-button notice that only certified businesses may view the photo; its one button
	 * cancels the dialog.
	 */
	final void showCertOnlyDialog(){
		MessageDialog dialog = new MessageDialog(ModelHomePageActivity.this,
				R.style.MyDialog, "提示信息", "抱歉，只有认证商家才能查看这张照片。");
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView confirmBt = (TextView) dialog.findViewById(R.id.bt_ok);
		confirmBt.setOnClickListener(new CancelDialogClickListener(this, dialog));
	}

	/**
	 * Gives Html.fromHtml a getter bound to this activity for resolving image sources.
	 */
	public Html.ImageGetter createImageGetter() {
		Html.ImageGetter notesImageGetter = new ResourceImageGetter(this);
		return notesImageGetter;
	}

	/**
	 * The first call builds a full-screen, focusable popup over the content view. Later calls
	 * reuse it, only refreshing the adapter with the current menuItems. Always returns true.
	 */
	public boolean showMenu() {
		if (this.popupWindow == null) {
			View inflate = View.inflate(this, R.layout.menu, null);
			ListView listView = (ListView) inflate
					.findViewById(R.id.pop_menu_list);
			menuAdapter = new MenuAdapter(ModelHomePageActivity.this, menuItems);
			listView.setAdapter(menuAdapter);
			listView.setOnItemClickListener(new MenuItemClickListener(this));
			Button cancelButton = (Button) inflate
					.findViewById(R.id.pop_bt_cancel);
			cancelButton.setOnClickListener(new CloseMenuClickListener(this));
			View cancelLayout = inflate
					.findViewById(R.id.rlly_cancal);
			cancelLayout.setOnClickListener(new CloseMenuOnClickListener(this));
			this.popupWindow = new PopupWindow(inflate,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			// A non-null background is what lets the popup close on an outside touch or the back
			// key on older platform versions, which setOutsideTouchable relies on.
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.showAtLocation(
					(View) ModelHomePageActivity.this.findViewById(android.R.id.content),
					Gravity.CENTER, 0, 0);
		} else {
			menuAdapter.setItems(menuItems);
			menuAdapter.notifyDataSetChanged();
			this.popupWindow.showAtLocation(
					(View) ModelHomePageActivity.this.findViewById(android.R.id.content),
					Gravity.CENTER, 0, 0);
		}
		return true;
	}

	/**
	 * Text-only adapter for the popup menu. getItem returns the position itself, not the string,
	 * so click handling works from positions.
	 */
	class MenuAdapter extends BaseAdapter {
		List<String> items;

		private Context context;

		public MenuAdapter(Context context, List<String> items) {
			super();
			this.context = context;
			this.items = items;
		}

		public void setItems(List<String> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// Calls size() directly, so items must be non-null.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			public TextView label;
		}

		/**
		 * Inflates a row only when there is no view to reuse; a reused row carries its holder in
		 * its tag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null && items.size() != 0) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.menu_list_item, null);
				holder.label = (TextView) convertView
						.findViewById(R.id.tv_menu);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.label.setText(items.get(position));
			return convertView;
		}
	}

}
