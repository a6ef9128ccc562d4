/*
 * Turns a list of VUser_Model entries into rows for a SelectMDActivity list, inflating each row
 * once and then reusing it through a ViewHolder kept as the row's tag. getView fills a row from
 * one user: the hire button state from the notice's hired and needed counts, height and
 * bust-waist-hip tags, up to three memo labels, up to four album thumbnails or a video cover, VIP,
 * rating, level, sex and a nickname with the keyword shown in red. Images go through loadImage,
 * which uses the shared ImageLoader. Per-row click listeners get this adapter plus the user or
 * position. setNotice must be called before any non-null row is bound, because getView reads the
 * notice's counts.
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

/**
 * 通告报名的指定邀请界面的listview的Adapter
 */
public class ApplicantAdapter extends BaseAdapter {

	/**
	 * Taken once from the activity in the constructor and used for every row inflation.
	 */
	private final LayoutInflater inflater;
	/**
	 * Backing list read directly by getCount, getItem and getView; a null entry is drawn as a
	 * divider row instead of a user. The list is held by reference, so addUsers grows the caller's
	 * list object.
	 */
	List<VUser_Model> users;
	/**
	 * Used as the context for inflation, new TextViews and resources; listeners reach it through
	 * their owner link to show dialogs and post results to the UI thread.
	 */
	SelectMDActivity activity;

	/**
	 * density turns dp values into pixels (e.g. 20dp at density 2 gives 40px), and widthPixels
	 * sizes the album thumbnails.
	 */
	protected DisplayMetrics displayMetrics;

	private ImageLoader imageLoader;
	/**
	 * Shared display options for every loadImage call; built once in the constructor.
	 */
	private DisplayImageOptions imageOptions;

	/**
	 * 通告
	 */
	Notice notice;
	
	/**
	 * 关键字
	 */
	String keyword;
	
	/**
	 * 时间格式化
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * adapter.
	 */
	Handler handler = new Handler();
	
	/**
	 * 按钮按下时的高亮处理
	 */
	View.OnTouchListener touchListener = new TouchHighlightListener3(this);
	
	/**
	 * Must run on a thread with a looper, since the option builder creates a Handler.
	 */
	public ApplicantAdapter(List<VUser_Model> users, SelectMDActivity activity) {

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
		this.activity = activity;
		
		
		imageLoader = ImageLoader.getInstance();
		// empty_white is shown while loading, for an empty URI and on failure. Images are cached
		// on disk only, decoded as RGB_565 (2 bytes per pixel) and scaled down by an integer
		// sample factor.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white).showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white).cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(0)
				.considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();

		displayMetrics = activity.getResources().getDisplayMetrics();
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
	 * Appends to the current users list in place; throws if that list is null.
	 */
	public void addUsers(List<VUser_Model> users) {
		this.users.addAll(users);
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

		// The id is the position, so ids change whenever users are inserted or removed ahead of a
		// row.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A recycled convertView keeps whatever the previous user set, so each branch below must
		// reset the visibility and content it changes, or stale state shows in the reused row.
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing parent with false gives the row proper layout params without attaching it;
			// the ListView adds it itself.
			convertView = inflater.inflate(R.layout.bn_bm_lst,
					parent, false);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.txt_NicName);
			holder.divider = (TextView) convertView.findViewById(R.id.tv_div);
			holder.vipIcon = (ImageView) convertView
					.findViewById(R.id.img_userVip);
			holder.phoneButton = (TextView) convertView
					.findViewById(R.id.btn_toTel);

			// 用户的头像
			holder.photo = (ImageView) convertView
					.findViewById(R.id.img_userPhoto);
			holder.photoContainer = (LinearLayout) convertView
					.findViewById(R.id.photo_img);

			holder.photoOne = (ImageView) convertView
					.findViewById(R.id.img_one);
			holder.photoTwo = (ImageView) convertView
					.findViewById(R.id.img_two);
			holder.photoThree = (ImageView) convertView
					.findViewById(R.id.img_three);
			holder.photoFour = (ImageView) convertView
					.findViewById(R.id.img_four);
			
			//尺寸
			holder.tagContainer=(LinearLayout)convertView
					.findViewById(R.id.lly_bqview); 

			holder.ratingText = (TextView) convertView
					.findViewById(R.id.txt_Ustart);

			holder.levelText = (TextView) convertView
					.findViewById(R.id.txt_level);

			holder.noticeCountText = (TextView) convertView
					.findViewById(R.id.txt_Count);

			holder.shareIcon = (ImageView) convertView
					.findViewById(R.id.img_share);

			holder.remarkIcon = (ImageView) convertView
					.findViewById(R.id.img_bz);

			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.img_del);

			holder.pyButton = (TextView) convertView
					.findViewById(R.id.btn_py);

			holder.sexIcon = (ImageView) convertView
					.findViewById(R.id.img_sex);

			holder.labelContainer = (LinearLayout) convertView
					.findViewById(R.id.lly_lable);
			holder.labelLine = (TextView) convertView
					.findViewById(R.id.lly_lable_line);

			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_content);
			holder.videoLayout = (RelativeLayout) convertView
					.findViewById(R.id.rlly_video);
			holder.videoImage = (ImageView) convertView
					.findViewById(R.id.img_video);
			holder.videoIcon = (ImageView) convertView
					.findViewById(R.id.video_icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// For a null user only the divider shows; the hidden content keeps old values until a real
		// user is bound again.
		final VUser_Model user = users.get(position);
		if (user == null) {
			holder.contentLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);

			//按钮即所有被标记为“已聘”人数等于通告需要人数， “应聘”按钮变灰
            if(notice.EmployNum == notice.NeedNum) {
            	// When EmployNum equals NeedNum, every needed person is hired, so the hire button
            	// is grey and not clickable; otherwise it is red and clickable. Padding is set
            	// again after each background change because a new background drawable can replace
            	// the view's padding; at density 2 it becomes 40px horizontally and 10px
            	// vertically.
            	holder.pyButton.setClickable(false);
            	holder.pyButton.setBackgroundResource(R.drawable.btn_gray_bg_select);
            	holder.pyButton.setTextColor(Color.parseColor("#ffffff"));
            	holder.pyButton.setPadding((int)(20*displayMetrics.density),(int)(5*displayMetrics.density),(int)(20*displayMetrics.density),(int)(5*displayMetrics.density));
            }
            //否则按钮退回成红色
            else {
            	holder.pyButton.setClickable(true);
            	holder.pyButton.setBackgroundResource(R.drawable.btn_red_bg_select);
            	holder.pyButton.setTextColor(Color.parseColor("#ffffff"));
            	holder.pyButton.setPadding((int)(20*displayMetrics.density),(int)(5*displayMetrics.density),(int)(20*displayMetrics.density),(int)(5*displayMetrics.density));
            }
			
			// Joins the non-null measurements with "-": Bust 86, Waist null, Hip 90 gives "86-90".
			// If all three are null it stays empty and no measurement tag is added.
			String size="";
			if (user.Bust!=null) {
				size=""+user.Bust;

			}
			if (user.Waist!=null) {
				if (size.equals("")) {
					size=""+user.Waist;
				} else {
					size=size+"-"+user.Waist;
				}
			}
			
			if (user.Hip!=null) {
				if (size.equals("")) {
					size=""+user.Hip;
				} else {
					size=size+"-"+user.Hip;
				}
			}
			
			
			// Both branches clear the tag row first so a recycled row never keeps the previous
			// user's tags. The pink height tag reads like " 170CM " and has a 2dp right margin.
			if (user.Height != null) {
				holder.tagContainer.removeAllViews();
				TextView tempView = new TextView(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				layoutParams.setMargins(0, 0, (int) (2 * displayMetrics.density), 0);
				tempView.setLayoutParams(layoutParams);
				tempView.setText(" " + user.Height + "CM ");
				tempView.setTextColor(Color.WHITE);
				tempView.setGravity(Gravity.CENTER);
				tempView.setTextSize(12);

				tempView.setBackgroundDrawable(new RoundedBackgroundDrawable(Color.parseColor("#ff488b"), Color.parseColor("#ff488b"),Color.parseColor("#ff488b"),0, Color.parseColor("#ff488b"), 3 * displayMetrics.density));
				holder.tagContainer.addView(tempView);
			}else {
				holder.tagContainer.removeAllViews();
			}
			
			// The blue measurement tag is appended after the height tag, or alone if Height is
			// null.
			if(!size.equals("")){
				TextView tempView = new TextView(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				layoutParams.setMargins(0, 0, (int) (2 * displayMetrics.density), 0);
				tempView.setLayoutParams(layoutParams);
				tempView.setText(" " + size + " ");
				tempView.setTextColor(Color.WHITE);
				tempView.setGravity(Gravity.CENTER);
				tempView.setTextSize(12);
				tempView.setBackgroundDrawable(new RoundedBackgroundDrawable(Color.parseColor("#65d0ef"), Color.parseColor("#65d0ef"),Color.parseColor("#65d0ef"),0, Color.parseColor("#65d0ef"), 3 * displayMetrics.density));
				holder.tagContainer.addView(tempView);

			}
	// BMemo is split on single spaces and only 1 to 3 parts draw labels; 4 or more leave the label
	// row visible but empty. Inner double spaces yield empty parts, so "a  b" becomes three labels
	// with a blank middle one.
	if (user.BMemo != null && (!user.BMemo.equals(""))) {
		holder.labelContainer.setVisibility(View.VISIBLE);
		holder.labelLine.setVisibility(View.VISIBLE);
				holder.labelContainer.removeAllViews();
				String[] tags = user.BMemo.split(" ");
				if (tags.length == 1) {
					TextView tempView = new TextView(activity);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT);
					tempView.setLayoutParams(layoutParams);
					tempView.setText("" + tags[0]);
					tempView.setTextColor(Color.WHITE);
					tempView.setGravity(Gravity.CENTER);
					tempView.setTextSize(12);
					// The 12dp right padding is applied in every label case so that the text sits
					// inside its icon background.
					tempView.setPadding(0,0,(int) (12 * displayMetrics.density),0);
						tempView.setBackgroundResource(R.drawable.blue_icon);
					holder.labelContainer.addView(tempView);
				} else if (tags.length == 2) {
					for (int i = 0; i < 2; i++) {
						TextView tempView = new TextView(activity);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.FILL_PARENT);
						tempView.setLayoutParams(layoutParams);
						tempView.setText("" + tags[i]);
						tempView.setTextColor(Color.WHITE);
						tempView.setGravity(Gravity.CENTER);
						tempView.setTextSize(12);
						tempView.setPadding(0, 0, (int) (12 * displayMetrics.density), 0);
						// With i only 0 or 1, labels alternate blue then red.
						if ((i % 3) == 0) {
							tempView.setBackgroundResource(R.drawable.blue_icon);
						} else {
							tempView.setBackgroundResource(R.drawable.red_icon);
						}
						holder.labelContainer.addView(tempView);
					}

				} else if (tags.length == 3) {
					for (int i = 0; i < 3; i++) {
						TextView tempView = new TextView(activity);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.FILL_PARENT);
						tempView.setLayoutParams(layoutParams);
						tempView.setText("" + tags[i]);
						tempView.setTextColor(Color.WHITE);
						tempView.setGravity(Gravity.CENTER);
						tempView.setTextSize(12);
						tempView.setPadding(0, 0, (int) (12 * displayMetrics.density), 0);
						// Three labels are coloured blue, red and green in order.
						if ((i % 3) == 0) {
							tempView.setBackgroundResource(R.drawable.blue_icon);
						} else if ((i % 3) == 1) {
							tempView.setBackgroundResource(R.drawable.red_icon);

						} else if ((i % 3) == 2) {
							tempView.setBackgroundResource(R.drawable.gren_icon);
						}
						holder.labelContainer.addView(tempView);
					}
				}
	} else {
		holder.labelContainer.setVisibility(View.GONE);
		holder.labelLine.setVisibility(View.GONE);
	}
	
			// 按屏幕宽度设置相册图片的高度
			int imgWvalihe = displayMetrics.widthPixels * 211 / 480;

			// Every thumbnail height comes from the screen width with integer division:
			// widthPixels 1080 gives 1080*211/480 = 474, then 474/4*2 = 236 px.
			ViewGroup.LayoutParams layoutParams = holder.photoOne
					.getLayoutParams();
			layoutParams.height = (imgWvalihe / 4) * 2;
			holder.photoOne.setLayoutParams(layoutParams);

			layoutParams = holder.photoTwo.getLayoutParams();
			layoutParams.height = (imgWvalihe / 4) * 2;
			holder.photoTwo.setLayoutParams(layoutParams);

			layoutParams = holder.photoThree.getLayoutParams();
			layoutParams.height = (imgWvalihe / 4) * 2;
			holder.photoThree.setLayoutParams(layoutParams);

			layoutParams = holder.photoFour.getLayoutParams();
			layoutParams.height = (imgWvalihe / 4) * 2;
			holder.photoFour.setLayoutParams(layoutParams);

			// With a blank avatar URL, the tag is cleared so a later loadImage on this recycled
			// view loads again instead of being skipped as the same URI.
			if (user.HeadImg != null && !user.HeadImg.trim().equals("")) {
				loadImage(user.HeadImg, 
						holder.photo);
			} else {
				holder.photo.setTag(null);
				holder.photo.setImageResource(R.drawable.empty_photo_y);
			}

			// A null or empty album list hides the whole thumbnail row.
			if (user.Albums == null) {
				holder.photoContainer.setVisibility(View.GONE);
			} else {
				if (user.Albums.size() > 0) {
					holder.photoContainer.setVisibility(View.VISIBLE);

					// With four or more albums only the first four are shown.
					if (user.Albums.size() >= 4) {
					
						holder.photoOne.setVisibility(View.VISIBLE);
						holder.photoTwo.setVisibility(View.VISIBLE);
						holder.photoThree.setVisibility(View.VISIBLE);
						holder.photoFour.setVisibility(View.VISIBLE);
						loadImage(user.Albums.get(0).SmallUrl, holder.photoOne);
						loadImage(user.Albums.get(1).SmallUrl, holder.photoTwo);
						loadImage(user.Albums.get(2).SmallUrl, holder.photoThree);
						loadImage(user.Albums.get(3).SmallUrl, holder.photoFour);
					} else {

						// All four slots are made visible first, then the switch hides unused
						// slots as INVISIBLE, so the shown thumbnails keep their places in the
						// row.
						holder.photoOne.setVisibility(View.VISIBLE);
						holder.photoTwo.setVisibility(View.VISIBLE);
						holder.photoThree.setVisibility(View.VISIBLE);
						holder.photoFour.setVisibility(View.VISIBLE);
						switch (user.Albums.size()) {
						case 0:
							holder.photoOne.setVisibility(View.INVISIBLE);
							holder.photoTwo.setVisibility(View.INVISIBLE);
							holder.photoThree.setVisibility(View.INVISIBLE);
							holder.photoFour.setVisibility(View.INVISIBLE);

							break;
						case 1:
							loadImage(user.Albums.get(0).SmallUrl, 
									holder.photoOne);
							holder.photoTwo.setVisibility(View.INVISIBLE);
							holder.photoThree.setVisibility(View.INVISIBLE);
							holder.photoFour.setVisibility(View.INVISIBLE);
							break;
						case 2:
							loadImage(user.Albums.get(0).SmallUrl, 
									holder.photoOne);
							loadImage(user.Albums.get(1).SmallUrl, 
									holder.photoTwo);
							holder.photoThree.setVisibility(View.INVISIBLE);
							holder.photoFour.setVisibility(View.INVISIBLE);
							break;
						case 3:
							loadImage(user.Albums.get(0).SmallUrl, 
									holder.photoOne);
							loadImage(user.Albums.get(1).SmallUrl, 
									holder.photoTwo);
							loadImage(user.Albums.get(2).SmallUrl, 
									holder.photoThree);
							holder.photoFour.setVisibility(View.INVISIBLE);
							break;
						default:
							break;
						}
					}
					
					// When the first album's type text contains "video", the first slot is
					// replaced by the video layout, which uses the same SmallUrl as its cover and
					// shows the play icon. Both other branches restore photoOne and hide the video
					// views, undoing the state of a recycled row.
					if (user.Albums.get(0).AlbumsType != null) {
						if (user.Albums.get(0).AlbumsType.toString().contains("video")) {
							holder.photoOne.setVisibility(View.GONE);
							holder.videoLayout.setVisibility(View.VISIBLE);
							holder.videoIcon.setVisibility(View.VISIBLE);
							loadImage(user.Albums.get(0).SmallUrl, 
									holder.videoImage);
						} else {
							holder.photoOne.setVisibility(View.VISIBLE);
							holder.videoIcon.setVisibility(View.GONE);
							holder.videoLayout.setVisibility(View.GONE);
						}
					} else {
						holder.photoOne.setVisibility(View.VISIBLE);
						holder.videoIcon.setVisibility(View.GONE);
						holder.videoLayout.setVisibility(View.GONE);
					}

				} else {
					holder.photoContainer.setVisibility(View.GONE);
				}
			}
			
			// equals(1) compares the Integer by value; a null Vip hides the icon.
			if (user.Vip != null && user.Vip.equals(1)) {
				holder.vipIcon.setVisibility(View.VISIBLE);
			} else {
				holder.vipIcon.setVisibility(View.GONE);
			}
	
			// 通告次数
			if (user.NoticeNum != null) {
				// Shows the completed-notice count, with 0 when NoticeNum is null.
				holder.noticeCountText.setText("已完成" + user.NoticeNum
						+ "个通告");
			} else {
				holder.noticeCountText.setText("已完成" + "0" + "个通告");
			}

			// 星
			if (user.UStar != null && (user.UStar > 0)) {
				// "#.00" always prints two decimals and drops a leading zero: 4.5 becomes "4.50"
				// and 0.5 becomes ".50". A null or non-positive UStar shows 0.
				DecimalFormat df = new DecimalFormat("#.00");
				holder.ratingText.setText(Html
						.fromHtml("评价："
								+ "<font color=#ff4d4d>"
								+ df.format(user.UStar)
								+ "</font>"));
			} else {
				holder.ratingText.setText(Html.fromHtml("评价："
						+ "<font color=#ff4d4d>0</font>"));
			}
			
			// 等级
			if (user.Level != null) {
				holder.levelText.setText(user.Level + "");
			} else {
				holder.levelText.setText("0");
			}
			
			// A null Sex leaves whatever icon a recycled row had; any value other than "male"
			// shows the girl icon.
			if (user.Sex != null) {
				
				if (user.Sex.equals("male")) {
					holder.sexIcon.setImageResource(R.drawable.boy_icon);
				} else {
					holder.sexIcon.setImageResource(R.drawable.girl_icon);
				}
			} 

			// Only the first occurrence of the keyword is coloured: nickname "abcb" with keyword
			// "b" gives index 1 and a red span over 1 to 2. A null keyword or no match shows the
			// plain nickname.
			ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.red));  
			SpannableStringBuilder  ssb = new SpannableStringBuilder(user.NickName);
			if (keyword!=null) {
				int index=user.NickName.indexOf(keyword);
				if (index == -1) {
					holder.nickName.setText(user.NickName);
				} else {
					ssb.setSpan(span, index, index+keyword.length(),  
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
						 holder.nickName.setText(ssb);
						
				}
				
			} else {
				holder.nickName.setText(user.NickName);				
			}
			
			// The listeners are rebuilt on every bind so that a recycled row acts on the user now
			// shown; the hire button gets the position rather than the user.
			holder.phoneButton.setOnClickListener(new ContactOptionsClickListener(this,
					user));

			holder.videoLayout.setOnClickListener(new PlayVideoClickListener2(this,
					user));
			holder.photoOne.setOnClickListener(new AlbumPhoto0ClickListener2(this, user));

			holder.photoTwo.setOnClickListener(new AlbumPhoto1ClickListener2(this, user));

			holder.photoThree.setOnClickListener(new AlbumPhoto2ClickListener2(this, user));

			holder.photoFour.setOnClickListener(new AlbumPhoto3ClickListener2(this, user));

			holder.shareIcon.setOnClickListener(new ShareModelClickListener(this,
					user));

			holder.remarkIcon.setOnClickListener(new SetLabelClickListener(this,
					user));

			holder.deleteIcon.setOnClickListener(new RejectClickListener(this, 
					user));

			holder.pyButton.setOnClickListener(new HireClickListener(this, 
					position));

		}

		return convertView;
	}

	/**
	 * 显示提示对话框
	 */
	void showConfirmDialog(String info, final String tel) {
		// Shows an info dialog whose OK button goes to OpenUrlClickListener with tel and whose
		// cancel button dismisses it. The buttons are looked up after show(), because a dialog's
		// onCreate runs on its first show.
		final Dialog dialog = new MessageDialog3(activity, R.style.MyDialog, true,
				info);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);

		TextView button_ok = (TextView) dialog.findViewById(R.id.alert_ok);
		TextView title = (TextView) dialog.findViewById(R.id.alert_title);
		button_ok.setOnClickListener(new OpenUrlClickListener(this, tel, dialog));

		TextView backView = (TextView) dialog.findViewById(R.id.alert_back);

		title.setText("提示信息");
		button_ok.setText("确定");
		backView.setText("取消");

		backView.setOnClickListener(new DismissDialogListener2(dialog));

		// 设置点击确定按钮的高亮状态
		button_ok.setOnTouchListener(touchListener);
		backView.setOnTouchListener(touchListener);
	}
	
	/**
	 * 打开图片的缩放查看页面
	 * @param imageIndex
	 */
	final void openImagePager(int imageIndex,String[] imgUrls,String[] imgUrlsGq,Long UserID) {

		// Opens ImagePagerActivity with both URL arrays, the starting index and the user id as
		// extras under the keys that activity is given here.
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", imgUrls);
		intent.putExtra("image_urls_gq", imgUrlsGq);
		intent.putExtra("image_index", imageIndex);
		intent.putExtra("userID", UserID);
		activity.startActivity(intent);
	}
	
	/**
	 * 使用ImageLoader加载图片
	 * @param uri
	 * @param imageView
	 */
	void loadImage(String uri, ImageView imageView) {

		// A null uri clears the tag and shows a fixed drawable URI. Otherwise the image loads only
		// when the view's tag differs from uri, so rebinding a row with the same URL does not
		// restart its load; the tag is written before the load starts.
		if (uri == null) {
			imageView.setTag(null);
			imageLoader.displayImage("drawable://2130837758", imageView, imageOptions);
		} else if (!uri.equals(imageView.getTag())) {
			imageView.setTag(uri);
			imageLoader.displayImage(uri, imageView, imageOptions);
		}
	}

	/**
	 * Returns a ResourceImageGetter2 tied to this adapter for use with Html.fromHtml.
	 */
	public Html.ImageGetter createImageGetter() {
		return new ResourceImageGetter2(this);
	}

	/**
	 * 项目组件类
	 */
	class ViewHolder {

		TextView nickName; // 用户昵称
		/**
		 * Shown only for null entries in users.
		 */
		TextView divider;
		ImageView vipIcon; // VIP标志
		TextView phoneButton; // 联系信息按钮

		// 头像与相册图片
		ImageView photo;
		/**
		 * Holds the four thumbnails; hidden when the user has no albums.
		 */
		LinearLayout photoContainer;
		ImageView photoOne;
		ImageView photoTwo;
		ImageView photoThree;
		ImageView photoFour;


		TextView ratingText; // 评价
		TextView levelText; // 等级
		TextView noticeCountText; // 完成通告数
		ImageView shareIcon; // 分享
		ImageView remarkIcon; // 备注
		ImageView deleteIcon; // 拒绝
		TextView pyButton; // 聘用
		ImageView sexIcon;
		/**
		 * Receives the height and measurement tags built in getView.
		 */
		LinearLayout tagContainer;
		/**
		 * Receives the memo labels; labelLine is shown and hidden with it.
		 */
		LinearLayout labelContainer;
		TextView labelLine;
		/**
		 * Hidden for null entries so only the divider shows.
		 */
		RelativeLayout contentLayout;
		/**
		 * Takes the place of photoOne when the first album is a video.
		 */
		RelativeLayout videoLayout;
		ImageView videoImage;
		ImageView videoIcon;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Takes effect on the next getView calls; null turns highlighting off.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
