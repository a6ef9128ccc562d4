/*
 * Binds a list of VUser_Model rows for SelectMDActivity. Each row shows a head photo, up to four
 * album thumbnails or a video cover, body and height tags, memo labels, score, level, completed
 * count, sex icon and the nickname with the search keyword highlighted. getView reuses row views
 * through ViewHolder. It wires each row's controls to small listener classes that receive this
 * adapter and read its package-level fields (activity, notice, users, touchListener) directly. The
 * notice must be set before the row actions that read it are used.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.Notice;
import com.model.main.entities.output.VUser_Model;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.business.SelectMDActivity;
import me.syrabex.widget.MessageDialog3;
import me.syrabex.widget.RoundedBackgroundDrawable;

public class UserListAdapter extends BaseAdapter {

    /**
     * Live list the adapter indexes by position. addUsers appends into it, so it must be mutable,
     * and listeners read it again at click time.
     */
    List<VUser_Model> users;
    private final LayoutInflater mInflater;
    SelectMDActivity activity;
    /**
     * Notice for the cancel and label flows; it stays null until setNotice is called.
     */
    Notice notice;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    @SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Display metrics: widthPixels sizes the album thumbnails, and density converts dp values to
	 * pixels for margins and padding.
	 */
	protected DisplayMetrics met;
	
	/**
	 * Search term for nickname highlighting; null turns highlighting off.
	 */
	String keyword;
	
	ViewHolder holder = null;

    public UserListAdapter(List<VUser_Model> users, SelectMDActivity activity) {
    	// The inflater and the image options are built once per adapter and reused for every row.
    	mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.users = users;
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        // One placeholder drawable covers stub, empty and failed loads. Images are cached on disk
        // but not in memory, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        this.options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.empty_white)
                .showImageForEmptyUri(R.drawable.empty_white)
                .showImageOnFail(R.drawable.empty_white)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)    // 设置图片的解码类型
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();
        // Read once in the constructor, so a later screen size or density change is not seen by
        // this adapter.
        met = activity.getResources().getDisplayMetrics();
    }
    
    public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public List<VUser_Model> getUsers() {
		return users;
	}

	public void setUsers(List<VUser_Model> users) {
		this.users = users;
	}

	/**
	 * Appends to the current list in place; the caller must still notify the adapter to redraw.
	 */
	public void addUsers(List<VUser_Model> users) {
        this.users.addAll(users);
    }

    public int getCount() {
        return users.size();
    }

    public Object getItem(int position) {
        return users.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {
    	
    	// Screen width in pixels, used only for the album thumbnail height below.
    	int minWidth = met.widthPixels;
		
    	ViewHolder holder;
    	// New rows are inflated once and their child views cached in a ViewHolder stored as the
    	// tag. Recycled rows get the same holder back, so every field below must be set on each
    	// bind or the previous user's values remain.
    	if(convertView == null){
    		holder = new ViewHolder();
    		convertView = mInflater.inflate(R.layout.bn_py_lst, parent,false);
    		
    		holder.nickname = (TextView) convertView.findViewById(R.id.txt_NicName);
    		holder.vipIcon = (ImageView) convertView.findViewById(R.id.img_userVip);
    		
    		holder.phoneButton = (TextView) convertView.findViewById(R.id.btn_toTel);
    		
    		holder.photo = (ImageView) convertView.findViewById(R.id.img_userPhoto);
    		holder.photoContainer = (LinearLayout) convertView.findViewById(R.id.photo_img);
    		holder.albumImage1 = (ImageView) convertView.findViewById(R.id.img_one);
    		holder.albumImage2 = (ImageView) convertView.findViewById(R.id.img_two);
    		holder.albumImage3 = (ImageView) convertView.findViewById(R.id.img_three);
    		holder.albumImage4 = (ImageView) convertView.findViewById(R.id.img_four);
    		
    		
    		holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.lly_bqview);
    		holder.scoreText = (TextView) convertView.findViewById(R.id.txt_Ustart);
    		holder.levelText = (TextView) convertView.findViewById(R.id.txt_level);
    		holder.countText = (TextView) convertView.findViewById(R.id.txt_Count);
    		holder.shareIcon = (ImageView) convertView.findViewById(R.id.img_share);
    		holder.remarkIcon = (ImageView) convertView.findViewById(R.id.img_bz);
    		holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_del);
    		holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
    		
    		
    		holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.lly_lable);
    		holder.labelLine = (TextView) convertView.findViewById(R.id.lly_lable_line);
    		holder.contentView = (LinearLayout) convertView.findViewById(R.id.lly_view);
    		holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.lly_tcyy);
    		holder.cancelButton = (TextView) convertView.findViewById(R.id.btn_tcyy);
    		
    		holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.rlly_video);
    		holder.videoImage = (ImageView) convertView.findViewById(R.id.img_video);
    		holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
    		
    		
    		convertView.setTag(holder); 
    	} else {
    		holder = (ViewHolder) convertView.getTag(); 
    	}
    	
    	final VUser_Model model = users.get(position);
    	
    	// startsWith matches any EmployState that begins with cancel_employ_by_model. Such rows
    	// show only the cancel layout; every other row shows the normal content.
    	if (model.EmployState.toString().startsWith("cancel_employ_by_model")) {
    		holder.contentView.setVisibility(View.GONE);
    		holder.cancelLayout.setVisibility(View.VISIBLE);
    	} else {
    		holder.contentView.setVisibility(View.VISIBLE);
    		holder.cancelLayout.setVisibility(View.GONE);
    	}
    	
    	
    	// A new listener is made on every bind so that a recycled row acts on its current model.
    	holder.cancelButton.setOnClickListener(new CancelEmployClickListener2(this, model));
    	
    	// Joins whichever of Bust, Waist and Hip are present with '-'. For example, Bust 86, Waist
    	// null and Hip 90 give "86-90". All three null give an empty tag, and that chip is
    	// skipped.
    	String tag = "";
    	if (model.Bust != null) {
    		tag += model.Bust;
    	}
    	if (model.Waist != null) {
    		if (tag.equals("")) {
    			tag += model.Waist;
    		} else {
    			tag += "-" + model.Waist;
    		}
    	}
    	if (model.Hip != null) {
    		if (tag.equals("")) {
    			tag += model.Hip;
    		} else {
    			tag += "-" + model.Hip;
    		}
    	}
    	if(model.Height != null) {
    		// The container is cleared in both branches, so a recycled row never keeps another
    		// user's chips; the height chip, when present, comes first.
    		holder.tagContainer.removeAllViews();
    		TextView text = new TextView(activity);
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 
                    LinearLayout.LayoutParams.FILL_PARENT);
    		// 2 * density turns 2dp into pixels; density 3 gives a 6px right margin. The cast
    		// truncates any fraction.
    		params.setMargins(0, 0, (int)(2 * met.density), 0);
            text.setLayoutParams(params);
    		text.setText( " " + model.Height + "CM ");
    		text.setTextColor(Color.WHITE);
    		text.setGravity(Gravity.CENTER);
            text.setTextSize(12);
    		text.setBackgroundDrawable(new RoundedBackgroundDrawable(Color.parseColor("#ff488b"), Color.parseColor("#ff488b"), Color.parseColor("#ff488b"), 0, Color.parseColor("#ff488b"), met.density * 3));
    		holder.tagContainer.addView(text);
    	} else {
    		holder.tagContainer.removeAllViews();
    	}
    	// The measurement chip is added after the height chip, with the same margin and text style
    	// but its own color.
    	if (!tag.equals("")) {
    		TextView textTag = new TextView(activity);
        	LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 
                    LinearLayout.LayoutParams.FILL_PARENT);
        	params2.setMargins(0, 0, (int)(2 * met.density), 0);
        	textTag.setLayoutParams(params2);
        	textTag.setText( " " + tag + " ");
        	textTag.setTextColor(Color.WHITE);
        	textTag.setGravity(Gravity.CENTER);
        	textTag.setTextSize(12);
        	textTag.setBackgroundDrawable(new RoundedBackgroundDrawable(Color.parseColor("#65d0ef"), Color.parseColor("#65d0ef"), Color.parseColor("#65d0ef"), 0, Color.parseColor("#65d0ef"), met.density * 3));
        	holder.tagContainer.addView(textTag);
    	}
    	if (model.BMemo != null && !model.BMemo.equals("")) {
    		
    		holder.labelLayout.setVisibility(View.VISIBLE);
    		holder.labelLine.setVisibility(View.VISIBLE);
    		// The label row is cleared before adding, so labels from a recycled row do not pile
    		// up.
    		holder.labelLayout.removeAllViews();
    		
    		// Splits on single spaces. A memo of one, two or three words becomes that many labels,
    		// colored blue, red and green in order.
    		String[] tags = model.BMemo.split(" "); 
    		if (tags.length == 1) {
    			TextView textTag = new TextView(activity);
    			textTag.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 
                        LinearLayout.LayoutParams.FILL_PARENT)); 
    			textTag.setText("" + tags[0]);
    			textTag.setTextColor(Color.WHITE);
    			textTag.setGravity(Gravity.CENTER);
            	textTag.setTextSize(12);
            	textTag.setBackgroundResource(R.drawable.blue_icon);
            	// 12 * density pixels of right padding leave room past the text on the label
            	// background.
            	textTag.setPadding(0, 0, (int) (12 * met.density), 0);
            	holder.labelLayout.addView(textTag);
    		} else if (tags.length == 2) {
    			for (int i = 0; i < 2; i++) {
	    			TextView textTag = new TextView(activity);
	    			textTag.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, 
                            LinearLayout.LayoutParams.FILL_PARENT)); 
	    			textTag.setText("" + tags[i]);
	    			textTag.setTextColor(Color.WHITE);
	    			textTag.setGravity(Gravity.CENTER);
	    			textTag.setTextSize(12);
	    			textTag.setPadding(0, 0, (int) (12 * met.density), 0);
	    			if (i == 0) {
	    				textTag.setBackgroundResource(R.drawable.blue_icon);
	    			} else {
	    				textTag.setBackgroundResource(R.drawable.red_icon);
	    			}
	    			
	            	holder.labelLayout.addView(textTag);
    			}
    			
    		} else if (tags.length == 3) {
    			for (int i = 0; i < 3; i++) {
	    			TextView textTag = new TextView(activity);
	    			textTag.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, 
                            LinearLayout.LayoutParams.FILL_PARENT)); 
	    			textTag.setText("" + tags[i]);
	    			textTag.setTextColor(Color.WHITE);
	    			textTag.setGravity(Gravity.CENTER);
	    			textTag.setTextSize(12);
	    			textTag.setPadding(0, 0, (int) (12 * met.density), 0);
	    			if (i == 0) {
	    				textTag.setBackgroundResource(R.drawable.blue_icon);
	    			} else if (i == 1){
	    				textTag.setBackgroundResource(R.drawable.red_icon);
	    			} else if (i == 2) {
	    				textTag.setBackgroundResource(R.drawable.gren_icon);
	    			}
	            	holder.labelLayout.addView(textTag);
    			}
    			
    		}
    	} else {
    		holder.labelLayout.setVisibility(View.GONE);
    		holder.labelLine.setVisibility(View.GONE);
    	}
		
		
		
		// The thumbnail height comes from the screen width. imgWidth is 211/480 of the width, and
		// the height is imgWidth/4*2 with integer division. For a width of 1080: 227880/480 = 474,
		// then 474/4 = 118, and 118*2 = 236 pixels.
		int imgWidth = minWidth * 211 / 480; 
		
		ViewGroup.LayoutParams para;
		para = holder.albumImage1.getLayoutParams();
		para.height = imgWidth/4*2;
		holder.albumImage1.setLayoutParams(para);
		
		para = holder.albumImage2.getLayoutParams();
		para.height = imgWidth/4*2;
		holder.albumImage2.setLayoutParams(para);
		
		para = holder.albumImage3.getLayoutParams();
		para.height = imgWidth/4*2;
		holder.albumImage3.setLayoutParams(para);
		
		para = holder.albumImage4.getLayoutParams();
		para.height = imgWidth/4*2;
		holder.albumImage4.setLayoutParams(para);
		
    	// A null, empty or whitespace-only HeadImg shows the local placeholder instead of loading.
    	if (model.HeadImg != null && !model.HeadImg.trim().equals("")) {
    		loadImage(model.HeadImg, holder.photo);
    	} else {
    		holder.photo.setImageResource(R.drawable.empty_photo_y);
    	}
    	
    	if (model.Albums != null) {
    		if (model.Albums.size()>0) {
    			holder.photoContainer.setVisibility(View.VISIBLE);
				// With four or more albums, only the first four appear in the four slots.
				if(model.Albums.size()>=4) {
					holder.albumImage1.setVisibility(View.VISIBLE);
					holder.albumImage2.setVisibility(View.VISIBLE);
					holder.albumImage3.setVisibility(View.VISIBLE);
					holder.albumImage4.setVisibility(View.VISIBLE);
					
					loadImage(model.Albums.get(0).SmallUrl, holder.albumImage1);
					loadImage(model.Albums.get(1).SmallUrl, holder.albumImage2);
					loadImage(model.Albums.get(2).SmallUrl, holder.albumImage3);
					loadImage(model.Albums.get(3).SmallUrl, holder.albumImage4);
					
				}else{
					
					// With fewer albums, all slots are first made visible, and then the unused
					// ones are set INVISIBLE rather than GONE, so the filled slots keep their
					// positions.
					holder.albumImage1.setVisibility(View.VISIBLE);
					holder.albumImage2.setVisibility(View.VISIBLE);
					holder.albumImage3.setVisibility(View.VISIBLE);
					holder.albumImage4.setVisibility(View.VISIBLE);
					
					switch(model.Albums.size()){
					case 0:
						holder.albumImage1.setVisibility(View.INVISIBLE);
						holder.albumImage2.setVisibility(View.INVISIBLE);
						holder.albumImage3.setVisibility(View.INVISIBLE);
						holder.albumImage4.setVisibility(View.INVISIBLE);
						break;
					case 1:
						loadImage(model.Albums.get(0).SmallUrl, holder.albumImage1);
						holder.albumImage2.setVisibility(View.INVISIBLE);
						holder.albumImage3.setVisibility(View.INVISIBLE);
						holder.albumImage4.setVisibility(View.INVISIBLE);
						break;
					case 2:
						loadImage(model.Albums.get(0).SmallUrl, holder.albumImage1);
						loadImage(model.Albums.get(1).SmallUrl, holder.albumImage2);
						holder.albumImage3.setVisibility(View.INVISIBLE);
						holder.albumImage4.setVisibility(View.INVISIBLE);
						break;	
					case 3:
						loadImage(model.Albums.get(0).SmallUrl, holder.albumImage1);
						loadImage(model.Albums.get(1).SmallUrl, holder.albumImage2);
						loadImage(model.Albums.get(2).SmallUrl, holder.albumImage3);
						holder.albumImage4.setVisibility(View.INVISIBLE);
						break;	
					}
				}
				// This runs after the count logic and overrides slot one. If the first album's
				// type contains "video", slot one is hidden and the video layout shows that
				// album's SmallUrl as a cover; otherwise the video layout is hidden and slot one
				// shown.
				if (model.Albums.get(0).AlbumsType != null) {
					if (model.Albums.get(0).AlbumsType.toString().contains("video")) {
						holder.albumImage1.setVisibility(View.GONE);
						holder.videoLayout.setVisibility(View.VISIBLE);
						holder.videoIcon.setVisibility(View.VISIBLE);
						loadImage(model.Albums.get(0).SmallUrl, holder.videoImage);
					} else {
						holder.albumImage1.setVisibility(View.VISIBLE);
						holder.videoIcon.setVisibility(View.GONE);
						holder.videoLayout.setVisibility(View.GONE);
					}
				} else {
					holder.albumImage1.setVisibility(View.VISIBLE);
					holder.videoIcon.setVisibility(View.GONE);
					holder.videoLayout.setVisibility(View.GONE);
				}
				
    		} else {
    			holder.photoContainer.setVisibility(View.GONE);
    		}
    		
    	} else {
    		holder.photoContainer.setVisibility(View.GONE);
    	}

    	
		// The VIP icon appears only when Vip equals 1; null or any other value hides it.
		if ( model.Vip != null&&model.Vip.equals(1)) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		} else {
			holder.vipIcon.setVisibility(View.GONE);
		}
		// A null NoticeNum is shown as 0 completed notices.
		if (model.NoticeNum != null) {
			holder.countText.setText("已完成" + model.NoticeNum + "个通告");
		} else {
			holder.countText.setText("已完成0个通告");
		}
		
		if (model.UStar != null && model.UStar > 0f) {
			// "#.00" always prints two decimals, so 4.5 shows as 4.50 inside a red font tag that
			// Html.fromHtml renders.
			DecimalFormat fnum  =  new  DecimalFormat("#.00");
			holder.scoreText.setText(Html.fromHtml("评价：<font color=#ff4d4d>" + fnum.format(model.UStar) + "</font>"));
    	} else {
    		// A null, zero or negative score shows as 0.
    		holder.scoreText.setText(Html.fromHtml("评价：<font color=#ff4d4d>" + 0 + "</font>"));
    	}
		
		if (model.Level != null) {
			holder.levelText.setText(model.Level + "");
		} else {
			holder.levelText.setText("0");
		}
		
		if (model.Sex != null) {
    		// Any non-null Sex other than "male" gets the girl icon.
    		if (model.Sex.equals("male")) {
    			holder.sexIcon.setImageResource(R.drawable.boy_icon);
    		} else {
    			holder.sexIcon.setImageResource(R.drawable.girl_icon);
    		}
    	}
		
		ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.red));
		
		
		// The span is applied only when a match is found; otherwise the plain nickname is set
		// without it.
		SpannableStringBuilder style = new SpannableStringBuilder(model.NickName); 
		
		
		
		// highlight the search keyword inside the nickname
		if (keyword != null) {
			// indexOf is case-sensitive and marks only the first match. With "Lina" and keyword
			// "in", start is 1 and the span covers 1 to 3 (end exclusive), coloring "in".
			int start = model.NickName.indexOf(keyword);
			if (start != -1) {
				style.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nickname.setText(style);
			} else {
				holder.nickname.setText(model.NickName);
			}
		} else {
			holder.nickname.setText(model.NickName);
		}
		
		
		// All row listeners are rebuilt on every bind, so each points at this row's model or
		// position.
		holder.phoneButton.setOnClickListener(new UserActionDialogClickListener(this, model));
		holder.videoLayout.setOnClickListener(new PlayVideoClickListener(this, model));
		holder.albumImage1.setOnClickListener(new AlbumPhoto0ClickListener(this, model));
		holder.albumImage2.setOnClickListener(new AlbumPhoto1ClickListener(this, model));
		holder.albumImage3.setOnClickListener(new AlbumPhoto2ClickListener(this, model));
		holder.albumImage4.setOnClickListener(new AlbumPhoto3ClickListener(this, model));
		
		holder.shareIcon.setOnClickListener(new ShareProfileClickListener(this, model));
		holder.remarkIcon.setOnClickListener(new LabelClickListener(this, model));
		// The delete icon gets the position rather than the model, and the cancel flow reads
		// users.get(position) when the reason is submitted.
		holder.deleteIcon.setOnClickListener(new CancelEmployClickListener(this, position));
        
        return convertView;
    }
    
    Handler handler = new Handler();
    
    /**
     * Shared pressed-highlight listener for dialog buttons, both here and in the cancel flow.
     */
    View.OnTouchListener touchListener = new TouchHighlightListener2(this);
	
	/**
	 * Shows a message dialog with a fixed title. OK is handed to OpenLinkClickListener with the
	 * link, and back to CancelDialogClickListener; both buttons get the pressed highlight.
	 */
	void showMessageDialog(String message, String link) {
		Dialog alert = new MessageDialog3(activity, R.style.MyDialog, true, message);
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		TextView ok = (TextView) alert.findViewById(R.id.alert_ok);
		TextView title = (TextView) alert.findViewById(R.id.alert_title);
		ok.setOnClickListener(new OpenLinkClickListener(this, link, alert));
		TextView back = (TextView) alert.findViewById(R.id.alert_back);
		title.setText("提示信息");
		ok.setText("确定");
		back.setText("取消");
		back.setOnClickListener(new CancelDialogClickListener(this, alert));
		ok.setOnTouchListener(touchListener);
		back.setOnTouchListener(touchListener);
	}
	
	/** 启动浏览页 */
    final void openImagePager(int pos, String[] imageUrls, String[] names, Long userId) {
        //这个是查看相册的
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // image_urls carries the URLs and image_urls_gq the names array. image_index is the page
        // the pager opens on, and userID identifies the owner.
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_urls_gq", names);
        intent.putExtra("image_index", pos);
        intent.putExtra("userID", userId);
        activity.startActivity(intent);
    }
	
	
	 /**
	  * The view's tag records the link last requested for it. A rebind with the same link skips
	  * reloading, while a different link replaces the tag and loads. A null link clears the tag
	  * and shows a fixed drawable URI, so a later real link always loads.
	  */
	 void loadImage(String link, ImageView view) {
	        if (link == null) {
	        	view.setTag(null);
	        	imageLoader.displayImage("drawable://2130837758", view, options);
	        } else if (!link.equals(view.getTag())) {
	        	view.setTag(link);
	        	imageLoader.displayImage(link, view, options);
	        }
	 }
	 
	 
	 
	 /**
	  * Child views of one row, looked up once in getView and kept as that row's tag.
	  */
	 class ViewHolder{ 
		 TextView nickname;
		 ImageView vipIcon;
		 
		 TextView phoneButton;
		 
		 ImageView photo;
		 LinearLayout photoContainer;
		 ImageView albumImage1;
		 ImageView albumImage2;
		 ImageView albumImage3;
		 ImageView albumImage4;
		 
		 LinearLayout tagContainer;
		 TextView scoreText;
		 TextView levelText;
		 TextView countText;
		 ImageView shareIcon;
		 ImageView remarkIcon;
		 ImageView deleteIcon;
		 ImageView sexIcon;
		 LinearLayout labelLayout;
		 LinearLayout contentView;
		 LinearLayout cancelLayout;
		 TextView cancelButton;
		 TextView labelLine;
		 
		 RelativeLayout videoLayout;
		 ImageView videoImage;
		 ImageView videoIcon;
	 } 
	 
	    public Html.ImageGetter getImageGetter() {
	        // Returns a new ResourceImageGetter bound to this adapter on each call.
	        return new ResourceImageGetter(this);
	    }
	 
	    
	    public String getKeyword() {
			return keyword;
		}

		/**
		 * Applies from the next bind onward; visible rows change only when the list redraws.
		 */
		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}
}
