/*
 * Shows the details of one notice and lets the user act on it. onCreate shows a wait dialog, binds
 * every view, then calls loadNotice. loadNotice reuses AppState's current notice when its NoticeID
 * matches the intent's "noticeId" extra and posts message 1 to the DetailHandler; otherwise it
 * asks GuestApi for the detail through a NoticeDetailCallback. bindNotice fills the views from the
 * notice and builds both the photo grid and the imageUrls array. openImagePager hands that array
 * to ImagePagerActivity, and bindNotice must run before either is used.
 */
package me.syrabex.view.guest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.Notice.PhotoNode;
import com.model.main.entities.Notice.TimeNode;
import com.model.main.entities.NoticeJob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.GuestApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.BaseActivity;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class AnnouncementDetailActivity extends BaseActivity implements
		OnClickListener {

	TextView backButton, titleText, typeText, contentText,
			addressText, statusText, identityText,
			workTimeText, needPeopleText, peopleCountText, endSectionText,
			sendTimeText, dailyPriceText, unitPriceText, auditionText, viewStatusText, isShowText;

	TextView dailyPriceLine;
	
	TextView fundsRatioText,fundsRatioLine;

	LinearLayout certLayout;
	ImageView avatarImage,verifyIcon;
	LinearLayout businessLayout;
	Notice notice;
	long noticeId;
	TextView nameText;
	String pendingText;
	String[] imageUrls;
	TextView applyButton;
	
	
	LinearLayout photoLayout;
	GridView photoGrid;
	PhotoGridAdapter photoAdapter;
	// Backs the photo grid: PhotoGridAdapter holds this same list, and bindNotice appends the
	// notice's PhotoNodes to it.
	List<PhotoNode> photos = new ArrayList<Notice.PhotoNode>();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_detail);
		startWaitDialog();
		// Emptied before loading, so the addAll in bindNotice leaves only this notice's photos in
		// the grid.
		photos.clear();
		bindViews();
		loadNotice();
	}

	private void loadNotice() {
		Intent intent = getIntent();
		// When the extra is missing the id defaults to 0, so the cached notice is reused only if
		// its NoticeID is also 0.
		noticeId = intent.getLongExtra("noticeId", 0);
		((TextView)findViewById(R.id.btn_report)).setOnClickListener(new DetailActionClickListener(this));
		// A cache hit skips the network call; the notice is then bound through the handler, the
		// same way a fetched one would be.
		if (AppState.getInstance().currentNotice != null
				&& AppState.getInstance().currentNotice.NoticeID == noticeId) {
			notice = AppState.getInstance().currentNotice;
			handler.sendEmptyMessage(1);
		} else {
			GuestApi.getInstance().getNoticeDetail(noticeId,
					new NoticeDetailCallback(this));
		}
	}

	private void bindViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		typeText = (TextView) findViewById(R.id.txt_type);
		statusText = (TextView) findViewById(R.id.txt_status);
		addressText = (TextView) findViewById(R.id.txt_address);
		viewStatusText = (TextView) findViewById(R.id.view_txt_status);
		businessLayout = (LinearLayout) findViewById(R.id.lly_toBusiniss);

		/* 进入页面默认滚到顶部 */
		ScrollView scrollView = ((ScrollView) findViewById(R.id.scroll_view));
		// The layout may not contain a scroll view, so scrolling to the top only happens when one
		// is found.
		if (scrollView != null) {
			scrollView.scrollTo(0, 0);
		}
		this.applyButton = (TextView) findViewById(R.id.btn_bm);
		this.isShowText = (TextView) findViewById(R.id.txt_isShow);
		this.applyButton.setOnClickListener(new LoginClickListener(this));
		
		fundsRatioText = (TextView) findViewById(R.id.txt_showyfdj);
		fundsRatioLine = (TextView) findViewById(R.id.txt_showyfdj_line);
		auditionText = (TextView) findViewById(R.id.txt_isAudition);
		needPeopleText = (TextView) findViewById(R.id.txt_needPeopleCount);
		peopleCountText = (TextView) findViewById(R.id.txt_PeopleCount);
		workTimeText = (TextView) findViewById(R.id.txt_workTime);
		contentText = (TextView) findViewById(R.id.txt_Content);
		endSectionText = (TextView) findViewById(R.id.txt_endsection);
		unitPriceText = (TextView) findViewById(R.id.txt_danjia);
		avatarImage = (ImageView) findViewById(R.id.img_bn_Photo);
		nameText = (TextView) findViewById(R.id.txt_bn_Name);
		sendTimeText = (TextView) findViewById(R.id.txt_sendTime);
		identityText = (TextView) findViewById(R.id.txt_bn_identity);
		verifyIcon = (ImageView) findViewById(R.id.verify_icon);
		certLayout = (LinearLayout) findViewById(R.id.lly_CertBusiness);
		dailyPriceText = (TextView) findViewById(R.id.txt_danjia_byDate);
		dailyPriceLine = (TextView) findViewById(R.id.txt_danjia_byDate_line);
		//照片列表
		photoLayout = (LinearLayout) findViewById(R.id.lly_imageView);
		photoGrid = (GridView) findViewById(R.id.grid_View);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoGrid.setOnItemClickListener(new DetailItemClickListener(this));
		backButton.setOnClickListener(this);
		businessLayout.setOnClickListener(this);
	}
	
	// The extras "image_urls" and "image_index" give the pager the full URL array and the tapped
	// position to open first.
	final void openImagePager(int pos,String[] urls)
	{
		Intent gotoImagePager = new Intent(AnnouncementDetailActivity.this,ImagePagerActivity.class);
		gotoImagePager.putExtra("image_urls", urls);
		gotoImagePager.putExtra("image_index", pos);
		this.startActivity(gotoImagePager);
	}

	// Needs notice to be non-null, since the first check reads notice.PhotoNodes. Each call
	// appends to photos, so binding twice would list every photo twice in the grid.
	final void bindNotice() {
		NoticeJob job = null;
		
		//初始化图片列表
		if(notice.PhotoNodes!=null)
		{
			// The photo section is only switched on; with no photos its visibility stays as the
			// layout set it.
			if(notice.PhotoNodes.size()>0)
			{
				photoLayout.setVisibility(View.VISIBLE);
			}
			// imageUrls follows PhotoNodes index for index, so a grid position opens the same
			// image in the pager.
			imageUrls = new String[notice.PhotoNodes.size()];
			for(int i = 0;i<notice.PhotoNodes.size();i++)
			{
				imageUrls[i] = notice.PhotoNodes.get(i).Url;
			}
			photos.addAll(notice.PhotoNodes);
			photoAdapter = new PhotoGridAdapter(this, photos);
			photoGrid.setAdapter(photoAdapter);	
		}
		// The ratio row appears when either ratio is present and above zero; a null or zero in
		// both hides it.
		if((notice.FundsRatio !=null && notice.FundsRatio >0)||(notice.OfflineRatio != null && notice.OfflineRatio > 0))
		{
			fundsRatioText.setVisibility(View.VISIBLE);
			fundsRatioLine.setVisibility(View.VISIBLE);
		}else
		{
			fundsRatioText.setVisibility(View.GONE);
			fundsRatioLine.setVisibility(View.GONE);
		}
		// Only the first job is shown; the other entries in notice.Jobs are ignored.
		if (notice.Jobs != null && notice.Jobs.size() > 0) {
			job = notice.Jobs.get(0);
		}
		if (job != null) {
			// Example: Sex "female", JobNumber 3 and Height_min 165 give "女,3人,身高165cm以上". Any
			// other Sex value adds nothing, and a null JobNumber leaves only the sex part.
			String jobInfo = "";
			if (job.Sex != null) {
				if (job.Sex.equals("female")) {
					jobInfo += "女,";
				} else if (job.Sex.equals("male")) {
					jobInfo += "男,";
				}

			}
			if (job.JobNumber != null) {
				if (job.Height_min != null && job.Height_min > 0) {
					jobInfo += job.JobNumber + "人,身高" + job.Height_min + "cm以上";
				} else {
					jobInfo += job.JobNumber + "人";
				}
			}
			needPeopleText.setText(jobInfo);

			if (notice.RequestNum != null)
				peopleCountText.setText(notice.RequestNum + "");

			// Amounts are stored in hundredths and divided by 100 for display: a UnitPrice of
			// 15000 is passed to formatDecimal as 150.0.
			if (job.JobMoney != null) {
				if (job.UnitNum != null && job.UnitNum != 0) {
					// UnitDes is read only when UnitNum is non-zero. Only the per-day and per-hour
					// units show the daily price row; any other unit leaves that row as the layout
					// set it.
					if (job.UnitDes.equals("元/人/天")) {
						dailyPriceText.setVisibility(View.VISIBLE);
						dailyPriceLine.setVisibility(View.VISIBLE);
						dailyPriceText
								.setText(Html
										.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>"
												+ AppUtils
														.formatDecimal((float)job.UnitPrice
																/ (float)100)
												+ "</big ><small  >元</small >"));
					}
					if (job.UnitDes.equals("元/人/小时")||job.UnitDes.equals("元/人/时")) {
						dailyPriceText.setVisibility(View.VISIBLE);
						dailyPriceLine.setVisibility(View.VISIBLE);
						dailyPriceText
								.setText(Html
										.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>"
												+ AppUtils
														.formatDecimal((float)job.UnitPrice
																/ (float)100)
												+ "</big ><small  >元</small >"));
					}
				}

				// The per-person total always comes from the first job, for example a JobMoney of
				// 8000 becomes 80.0.
				unitPriceText
						.setText(Html
								.fromHtml("<big  style='font-size:20px'>"
										+ AppUtils.formatDecimal(notice.Jobs.get(0).JobMoney / 100f)
										+ "</big ><small  >元/人</small >"));
			}
		}

		titleText.setText(notice.Title);
		// Example: Type "礼仪" with SubType "模特" shows "礼仪-模特"; with a null SubType only the type is
		// shown.
		typeText.setText(notice.Type + (notice.SubType != null  ? "-"+ notice.SubType : ""));
		// With no City the address view keeps its layout text. An empty or null Address shows the
		// city alone.
		if (notice.City != null) {
			String address = notice.City;
			String town = notice.Town;
			if(notice.Address!=null && !notice.Address.equals("")){
				addressText.setText(address +"-"+ notice.Address);
			}else{
				addressText.setText(address);
			}			
		}

		// Each constant's equals is called with the notice's state, so a null State matches
		// nothing. An unmatched state leaves statusText unchanged.
		if (CommonDef.NoticeState.prepare.equals(notice.State)) {
			statusText.setText("审核中");
		} else if (CommonDef.NoticeState.refuse.equals(notice.State)) {
			statusText.setText("审核被拒");
		} else if (CommonDef.NoticeState.employ.equals(notice.State)) {
			statusText.setText("招聘");
		} else if (CommonDef.NoticeState.lock.equals(notice.State)) {
			statusText.setText("锁定");
		} else if (CommonDef.NoticeState.working.equals(notice.State)) {
			statusText.setText("工作中");
		} else if (CommonDef.NoticeState.wait_pay.equals(notice.State)) {
			statusText.setText("工作完成待支付");
		} else if (CommonDef.NoticeState.pay_offline.equals(notice.State)) {
			statusText.setText("线下付");
		} else if (CommonDef.NoticeState.pay_later.equals(notice.State)) {
			statusText.setText("正在支付");
		} else if (CommonDef.NoticeState.finish.equals(notice.State)) {
			statusText.setText("完成 ");
		} else if (CommonDef.NoticeState.cancel.equals(notice.State)) {
			statusText.setText("已取消");
		}

		String interview = "";
		// The interview line takes priority order: interview needed with travel money, interview
		// needed alone, or none. TrafficMoney is divided by 100, like the other amounts.
		if (notice.NeedInterval != null && notice.NeedInterval > 0) {
			if (notice.TrafficMoney != null && notice.TrafficMoney > 0) {
				interview = "需面试,交通费" + (notice.TrafficMoney / 100) + "元";
			} else {
				interview = "需面试";
			}
		} else {
			interview = "无需面试";
		}

		// 此处根据业务状态执行动态改变ui
		// 1.选择报名按钮
		if (notice.State != null) {
			// The apply button and its hint show only for the "employ" state. Any other state, or
			// a null one, hides both.
			if (notice.State.toString().equals("employ")) {
				this.applyButton.setVisibility(View.VISIBLE);
				this.isShowText.setVisibility(View.VISIBLE);
			} else {
				this.applyButton.setVisibility(View.GONE);
				this.isShowText.setVisibility(View.GONE);
			}
		} else {
			this.applyButton.setVisibility(View.GONE);
			this.isShowText.setVisibility(View.GONE);
		}

		auditionText.setText(interview);
		contentText.setText(notice.Content);
		// Grouped time nodes are preferred and drawn in a darker colour. Otherwise the whole start
		// and end dates are shown.
		if (notice.TimeNodes != null) {
			workTimeText.setText(formatTimeNodes(notice.TimeNodes));
			workTimeText.setTextColor(Color.parseColor("#222222"));
		} else {
			workTimeText.setText(formatDate(notice.StartTime) + " - "
					+ formatDate(notice.EndTime));
		}

		if (notice.user != null && notice.user.NickName != null) {
			nameText.setText(notice.user.NickName);
		}
		// formatDate returns "" for a null CreateTime, so the view then reads just "发布".
		sendTimeText.setText(formatDate(notice.CreateTime) + "发布");
		// Everything about the publisher is skipped when user is null, including the avatar load.
		if (notice.user != null) {
		identityText.setText(notice.user.UserLabel);
		// A Vip of 0 hides the badge; any other value shows it.
		if (notice.user.Vip == 0) {
			verifyIcon.setVisibility(View.GONE);
		} else {
			verifyIcon.setVisibility(View.VISIBLE);
		}
		if (CommonDef.IdentityCertState._3succeed == notice.user.IdentityState) {
			certLayout.setVisibility(View.VISIBLE);
		} else {
			certLayout.setVisibility(View.GONE);
		}
		// The placeholder drawable is used when the avatar URL is empty or fails to load. Results
		// are cached in memory and on disc.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_photo_y)
				.showImageOnFail(R.drawable.empty_photo_y).cacheInMemory(true).cacheOnDisc(true).build();
		ImageLoader.getInstance().displayImage(notice.user.HeadImgSquare, avatarImage,
				options);
		}
		
		// A PromisePay text wins over PromisePayDays. Only 0, 7, 14 and 30 days have labels; any
		// other count leaves the view unchanged.
		if (notice.PromisePay != null)
			endSectionText.setText("结款方式：" + notice.PromisePay);
		else if (notice.PromisePayDays != null) {
			switch (notice.PromisePayDays.intValue()) {
			case 0:
				endSectionText.setText("当日结款");
				break;
			case 7:
				endSectionText.setText("一周内结款");
				break;
			case 14:
				endSectionText.setText("两周内结款");
				break;
			case 30:
				endSectionText.setText("一个月内结款");
				break;
			}
		}
	}

	// Groups nodes that repeat the same clock times on neighbouring days into one line each. A
	// node joins the first group that holds any member whose start and end are both within one day
	// (86,400,000 ms) of its own and share its HH:mm times. A node chains onto a group through its
	// nearest member, so 1, 2 and 3 May at 09:00-18:00 give "5月1日-3日 09:00-18:00". Groups keep
	// input order and are not sorted. An empty list returns "".
	public static String formatTimeNodes(List<TimeNode> nodes) {
		ArrayList<ArrayList<TimeNode>> mergedTimeNodes = new ArrayList<ArrayList<TimeNode>>();
		for (TimeNode node : nodes) {
			boolean merged = false;
			for (ArrayList<TimeNode> mergedNodes : mergedTimeNodes) {
				for (TimeNode mergedNode : mergedNodes) {
					// The one-day span 1*24*60*60*1000 is 86,400,000, which fits in an int. It is
					// widened only when compared with the long times.
					if (node.StartTime >= mergedNode.StartTime - 1 * 24 * 60
							* 60 * 1000
							&& node.StartTime <= mergedNode.StartTime + 1
									* 24 * 60 * 60 * 1000
							&& node.EndTime >= mergedNode.EndTime - 1 * 24
									* 60 * 60 * 1000
							&& node.EndTime <= mergedNode.EndTime + 1 * 24
									* 60 * 60 * 1000
							&& parseTime("HH:mm", node.StartTime).equals(
									parseTime("HH:mm", mergedNode.StartTime))
							&& parseTime("HH:mm", node.EndTime).equals(
									parseTime("HH:mm", mergedNode.EndTime))) {
						mergedNodes.add(node);
						merged = true;
						break;
					}

				}
				// This stops the search at the first matching group, so a node never lands in two
				// groups.
				if (merged) {
					break;
				}
			}
			// A node with no match starts its own group.
			if (!merged) {
				ArrayList<TimeNode> list = new ArrayList<TimeNode>();
				list.add(node);
				mergedTimeNodes.add(list);
			}
		}
		String text = "";
		for (ArrayList<TimeNode> list : mergedTimeNodes) {
			if (text.length() > 0) {
				text += "\n";
			}
			// When the first and last starts fall in one month the month is printed once, as in
			// "5月1日-3日". Otherwise both months are printed, as in "4月30日-5月1日".
			if (list.size() > 1) {
				if (parseTime("M", list.get(0).StartTime)
						.equals(parseTime("M", list.get(list.size() - 1).StartTime))) {
					text += parseTime("M月d日", list.get(0).StartTime) + "-"
							+ parseTime("d日", list.get(list.size() - 1).EndTime)
							+ " " + parseTime("HH:mm", list.get(0).StartTime)
							+ "-"
							+ parseTime("HH:mm", list.get(list.size() - 1).EndTime);
				}else{
					text += parseTime("M月d日", list.get(0).StartTime) + "-"
							+ parseTime("M月d日", list.get(list.size() - 1).EndTime)
							+ " " + parseTime("HH:mm", list.get(0).StartTime)
							+ "-"
							+ parseTime("HH:mm", list.get(list.size() - 1).EndTime);
				}
				
			} else {
				// A single node shows one day with its own start and end times.
				text += parseTime("M月d日", list.get(0).StartTime) + " "
						+ parseTime("HH:mm", list.get(0).StartTime) + "-"
						+ parseTime("HH:mm", list.get(0).EndTime);
			}

		}
		return text;
	}

	// Returns "" for null; otherwise the date as "yyyy年M月d日" in the device's default time zone. A
	// Long's string is never empty, so in practice only null is filtered out.
	public static String formatDate(Long date) {

		String strDate = "";
		if (date != null && !date.toString().equals("")) {
			Date dateT = new Date(date);
			SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
			strDate = format.format(dateT);
		}

		return strDate;
	}

	// Field initializers run when the activity is constructed, before onCreate, so loadNotice
	// always finds this handler ready.
	Handler handler = new DetailHandler(this);
	
	// Adapter for the thumbnail grid, reading the activity's shared photos list. It uses the
	// activity's resources and fields.
	@SuppressLint("HandlerLeak")
	public class PhotoGridAdapter extends BaseAdapter
	{
		
		private LayoutInflater inflater;
		
		List<PhotoNode> photos;
		
		public PhotoGridAdapter(Context context,List<PhotoNode> photos)
		{
			this.inflater = LayoutInflater.from(context);
			this.photos = photos;
		}
		

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoViewHolder holder;
			// A recycled cell reuses the holder stored in its tag, which avoids another
			// findViewById.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.item_published_grida,parent, false);
				holder = new PhotoViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (PhotoViewHolder) convertView.getTag();
			}
			PhotoNode node = this.photos.get(position);
			// Each cell's height comes from the screen width. For widthPixels 1080: 1080*216/480 =
			// 486, then 486/4*2 = 121*2 = 242 px, with integer division at each step.
			int width =dm.widthPixels*216/480;
			LayoutParams parmas = holder.image.getLayoutParams();
			parmas.height = width/4*2;
			holder.image.setLayoutParams(parmas);
			if (position== this.photos.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
								R.drawable.icon_addpic_unfocused));
				if (position== 4) {
					holder.image.setVisibility(View.GONE);
				} else {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// The grid loads the small URL; the full-size Url values are kept in imageUrls for
				// the pager.
				ImageLoader.getInstance().displayImage(node.SmallUrl, holder.image);
			}

			return convertView;
		}

		public class PhotoViewHolder {
			public ImageView image;
		}
		
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lly_toBusiniss:

			// Needs a loaded notice with a non-null user, since the publisher's UserID is read
			// directly.
			GuestApi.getInstance().openBusinessDetail(
					notice.user.UserID, this);
			break;
		}

	}
	
}
