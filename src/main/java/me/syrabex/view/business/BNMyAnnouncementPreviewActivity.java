/*
 * Previews a notice passed in the intent as "GoodObj" and publishes it. onCreate builds the views,
 * then loadNotice clears the notice's photo list, reloads the image grid and fills the text fields
 * from the notice and its first job. Pressing send disables the button and either publishes at
 * once or uploads each entry of ImageUtils.selectedPaths, collecting remote URLs into
 * notice.Photos. It then publishes through publishWhenAllUploaded once uploadedCount matches the
 * number of paths. ImageUtils' static bitmaps and selectedPaths lists are shared with the grid
 * adapter, and ConfirmDialog popups show the service choice, the submitted notice or a network
 * error.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.BusinessApi;
import me.syrabex.api.UploadManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.widget.ConfirmDialog;

@SuppressWarnings("rawtypes")
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class BNMyAnnouncementPreviewActivity extends BaseActivity implements View.OnClickListener {

	// Holds the most recently created instance; it is set in onCreate.
	public static BNMyAnnouncementPreviewActivity instance = null;
	TextView backButton;
	TextView titleText;
	TextView typeText;
	TextView addressText;
	TextView isAuditionText;
	TextView workTimeText;
	TextView contentText;
	TextView endSectionText;
	TextView payText;
	Notice notice;
	NoticeJob job;
	TextView peopleCountText;                      //任务要求---招募人数+身高
	TextView unitPriceText;
	LinearLayout sourceLayout; // 返回修改
	LinearLayout sendLayout; // 发送
	GridView gridView; // 照片
	ImageGridAdapter adapter;
	LinearLayout imageContainer;
	TextView dailyPriceText;  //每人每天/每小时单价
	TextView dailyPriceLine;
	String lastMessage;
	// computeTotalMoney adds to whatever value is already stored here; loadNotice runs it once
	// from onCreate.
	long totalMoney=0;
	Handler handler = new AnnouncementPreviewHandler(this);
	private View.OnTouchListener touchListener = new TextHighlightTouchListener(
			BNMyAnnouncementPreviewActivity.this);
	// Counts photos that already have a remote URL; paths starting with http increment it directly
	// in uploadPhoto.
	int uploadedCount=0;
	String successMessage="您的通告已经发布成功！我们来挑选一下合适的艺人吧！";
	String submittedMessage="您的通告已提交，官方将在审核后发布。您可以邀请自己喜欢的艺人来参加通告。";
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_announcement_preview);
		instance = this;
		// initViews must run first because it creates adapter, which loadNotice refreshes.
		initViews();
		loadNotice();
	}

	private void loadNotice() {
		notice = (Notice) getIntent().getSerializableExtra("GoodObj");
		if(notice.Photos!=null){
			// The list is cleared so that during send, notice.Photos ends up holding only the URLs
			// added by uploadPhoto.
			notice.Photos.clear();
		}
		adapter.refresh();
		bindNoticeData();
		computeTotalMoney();
	}

	private void computeTotalMoney(){
		//累加各职位的总费用
		if(notice.Jobs!=null){
			if(notice.Jobs.size()>0){
				for(int i=0;i<notice.Jobs.size();i++){
					// Each job adds JobMoney/100 times its JobNumber; e.g. JobMoney 20000 with
					// JobNumber 3 adds 600.
					totalMoney+=(notice.Jobs.get(i).JobMoney/100*notice.Jobs.get(i).JobNumber);
				}
			}
			System.out.println(totalMoney);
		}

	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back); // 返回
		titleText = (TextView) findViewById(R.id.txt_title); // 标题
		typeText = (TextView) findViewById(R.id.txt_type); // 类别
		addressText = (TextView) findViewById(R.id.txt_address); // 地址
		unitPriceText = (TextView) findViewById(R.id.txt_danjia); // 单价
		payText = (TextView) findViewById(R.id.txt_pay); // 支付
		isAuditionText = (TextView) findViewById(R.id.txt_isAudition); // 面试
		workTimeText = (TextView) findViewById(R.id.txt_workTime); // 工作时间
		contentText = (TextView) findViewById(R.id.txt_Content); // 工作内容
		endSectionText = (TextView) findViewById(R.id.txt_endsection); // 结尾名句
		peopleCountText = (TextView) findViewById(R.id.txt_peopleCount); // 人数

		imageContainer = (LinearLayout) findViewById(R.id.lly_imageView); // 照片

		ScrollView sv=(ScrollView)findViewById(R.id.scroll_view);
		if(sv!=null){
			sv.scrollTo(0, 0);
		}
		dailyPriceText=(TextView)findViewById(R.id.txt_danjia_byDate);
		dailyPriceLine=(TextView)findViewById(R.id.txt_danjia_byDate_line);
		sourceLayout = (LinearLayout) findViewById(R.id.btn_soure); // 返回修改
		sendLayout = (LinearLayout) findViewById(R.id.btn_send); // 发送
		gridView = (GridView) findViewById(R.id.grid_View); // 照片
		// A transparent selector keeps the grid from drawing a highlight on pressed cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		adapter = new ImageGridAdapter(BNMyAnnouncementPreviewActivity.this); // 创建适配器
		gridView.setAdapter(adapter);
		backButton.setOnClickListener(this);     
		sourceLayout.setOnClickListener(this);
		sendLayout.setOnClickListener(this);
	}

	void showServiceDialog(){
		final Dialog alert = new ConfirmDialog( this,R.style.MyDialog); // 定义Dialog
		alert.show();
		// Neither the back key nor an outside touch closes this dialog, so it ends only through
		// its two buttons: "需要" goes to DialogCloseClickListener and "不需要" goes to
		// DepositTrustDialogClickListener.
		alert.setCanceledOnTouchOutside(false);
		alert.setCancelable(false);
		
		TextView alert_message = (TextView) alert
				.findViewById(R.id.alert_message);
		alert_message.setText("需要星河平台为您派出专业经纪人全程跟踪服务吗？");

		TextView alert_title = (TextView) alert.findViewById(R.id.alert_title);
		alert_title.setText("通告提示");
		TextView btnOk = (TextView) alert.findViewById(R.id.alert_ok);
		btnOk.setText("需要");
		btnOk.setOnClickListener(new DialogCloseClickListener(this,
				alert));

		TextView btnCancel = (TextView) alert.findViewById(R.id.alert_back);
		btnCancel.setText("不需要");
		btnCancel.setOnClickListener(new DepositTrustDialogClickListener(this,
				alert));
	}
	
	void showSubmittedDialog(){
		final Dialog alert = new ConfirmDialog( this,R.style.MyDialog); // 定义Dialog
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		alert.setCancelable(false);
		
		TextView alert_message = (TextView) alert
				.findViewById(R.id.alert_message);
		alert_message.setText("您的通告已提交，官方将在审核后发布。");

		TextView alert_title = (TextView) alert.findViewById(R.id.alert_title);
		alert_title.setText("通告提示");
		// The cancel button and its tv_div divider are hidden, which leaves one confirm button
		// wired to ExitAnnouncementDialogClickListener.
		TextView btnCancel = (TextView) alert.findViewById(R.id.alert_back);
		btnCancel.setVisibility(View.GONE);
		View tview = alert.findViewById(R.id.tv_div);
		tview.setVisibility(View.GONE);
		
		TextView btnOk = (TextView) alert.findViewById(R.id.alert_ok);
		btnOk.setText("确定");
		btnOk.setOnClickListener(new ExitAnnouncementDialogClickListener(this,
				alert));

	}
	
	void showDialogByState(){
		// A notice whose State text is "prepare" gets the submitted-for-review dialog, and any
		// other state gets the service dialog.
		if(notice.State.toString().equals("prepare")){
			showSubmittedDialog();
		}
		else{
			showServiceDialog();
		}
	}
	
	// ////////////////////////////////////视图数据绑定///////////////////////////////////////////////////////////////////////////////
	private void bindNoticeData() {
		if (notice.Jobs != null && notice.Jobs.size()>0) {
			// Only the first job feeds the people, pay and unit-price fields; job stays null when
			// Jobs is null or empty, and then that whole block is skipped.
			job = notice.Jobs.get(0);
		}

		if (job != null) {
			String peopleCount="";
			// Example: Sex "female", JobNumber 3 and Height_min 165 give "女,3人,身高165cm以上". Any
			// other Sex adds nothing, and a null or zero Height_min drops the height part.
			if(job.Sex!=null){
				if(job.Sex.equals("female")){
					peopleCount+="女,";
				}
				else if(job.Sex.equals("male")){
					peopleCount+="男,";
				}
			}
			if(job.JobNumber!=null){
				if(job.Height_min!=null && job.Height_min>0){
					peopleCount+=job.JobNumber+"人,"+"身高"+job.Height_min+"cm以上";
				}
				else{
					peopleCount+=job.JobNumber+"人";
				}
			}
			peopleCountText.setText(peopleCount); // 人数，性别

			if (job.JobMoney != null) {                                      // 设置酬金信息
				// With no UnitNum, the line reads people × per-person pay = total. For JobNumber 3
				// and JobMoney 50000, the values 500 and 1500 are passed to formatDecimal, since
				// money fields are divided by 100 for display.
				if(job.UnitNum==null || job.UnitNum==0){              //总价
					payText.setText(Html.fromHtml("<small  >"+job.JobNumber+"人  x"
							+AppUtils.formatDecimal((float)job.JobMoney / 100)
							+ "元/人 = </small >"
							+ "<big  style='font-size:20px'>"
							+ AppUtils.formatDecimal((float)job.JobMoney * job.JobNumber / 100) + "元</big >"));
				}
				else{
					String strTimes="";
					// strTimes and the per-person daily or hourly line are set only for these
					// UnitDes values. Any other UnitDes leaves strTimes empty and leaves the daily
					// line untouched.
					if(job.UnitDes.equals("元/人/天")){
						strTimes = "天";           //天数                   
						dailyPriceText.setVisibility(View.VISIBLE);
						dailyPriceLine.setVisibility(View.VISIBLE);
						dailyPriceText.setText(Html.fromHtml("<small  >每人每天</small >"
								+ "<big  style='font-size:20px'>"
								+ AppUtils.formatDecimal((float)job.UnitPrice / 100)
								+ "</big >"+"<small  >元</small >"));
					}
					
					if(job.UnitDes.equals("元/人/小时") || job.UnitDes.equals("元/人/时")){
						strTimes = "小时";                            
						dailyPriceText.setVisibility(View.VISIBLE);
						dailyPriceLine.setVisibility(View.VISIBLE);
						dailyPriceText.setText(Html.fromHtml("<small  >每人每小时</small >"
								+ "<big  style='font-size:20px'>"
								+ AppUtils.formatDecimal((float)job.UnitPrice / 100)
								+ "</big >"+"<small  >元</small >"));
					}
					
					// The figure after "=" still comes from JobMoney × JobNumber, while the left
					// side shows JobNumber, UnitNum with its unit word, and UnitPrice/100 with
					// UnitDes.
					payText.setText(Html.fromHtml("<small  >"+job.JobNumber+"人  x"+job.UnitNum+strTimes
							+"x"
							+AppUtils.formatDecimal((float)job.UnitPrice / 100)
							+ job.UnitDes
							+ " = </small >"
							+ "<big  style='font-size:20px'>"
							+ AppUtils.formatDecimal((float)job.JobMoney * job.JobNumber / 100) + "元</big >"));					
				}                                     
				unitPriceText.setText(Html.fromHtml("<big  style='font-size:20px'>"
						+AppUtils.formatDecimal((float)job.JobMoney / 100)+"</big >"+ "<small  >元/人</small >")); // 设置每人酬金
			}
		}

		// 绑定通告基本数据
		titleText.setText(notice.Title); // 标题
		// SubType is appended after a dash only when it is present.
		typeText.setText(notice.Type
				+ (notice.SubType != null ? "-" + notice.SubType : "")); // 类别-子类别

		// 地址
		if (notice.City != null) {
			// The address line is City alone or City-Address; a null City leaves the view unset.
			String addres = notice.City;
			if (notice.Address != null && !notice.Address.equals("")) {
				addres += "-" + notice.Address;
			}
			addressText.setText(addres);
		}
		//Audition
		String audition = "";
		// An interview is needed when NeedInterval is above zero; TrafficMoney, when above zero,
		// is shown divided by 100.
		if (notice.NeedInterval!=null && notice.NeedInterval>0) {
			if (notice.TrafficMoney!=null && notice.TrafficMoney>0) {
				audition = "需面试,交通费" + notice.TrafficMoney / 100+"元";
			} else {
				audition = "需面试";
			}
		} else {
			audition = "无需面试";
		}

		isAuditionText.setText(audition); // 面试
		contentText.setText(notice.Content); // 内容
		
		// When TimeNodes are present, they take priority over StartTime and EndTime and are shown
		// grouped in dark text.
		if(notice.TimeNodes!=null){
			workTimeText.setText(formatTimeNodes(notice.TimeNodes)); // 起止时间
			workTimeText.setTextColor(Color.parseColor("#222222"));
		}
		else{
			workTimeText.setText(formatDate(notice.StartTime) + " - " +
					formatDate(notice.EndTime));
		}
		if (notice.PromisePay != null) {
			endSectionText.setText(notice.PromisePay); // 结尾名言
		}
	}

	public static String formatTimeNodes(List<Notice.TimeNode> nodes){
		ArrayList<ArrayList<Notice.TimeNode>> groupList = new ArrayList<ArrayList<Notice.TimeNode>>();
		for (Notice.TimeNode node : nodes) {
			boolean isCatched = false;
			// A node joins the first group holding any node whose start and end times are each
			// within one day (1000*60*60*24 ms) of its own, and whose HH:mm start and end texts
			// from parseTime are equal. Because the match is against any member, daily slots with
			// the same hours chain into one group, e.g. three consecutive 09:00-18:00 days.
			for (ArrayList<Notice.TimeNode> groups : groupList) {
				//判断调整到同一天  并且同一时间段
				for(Notice.TimeNode childNode : groups)
					if((node.StartTime>=(childNode.StartTime - (1000*60*60*24)) && node.StartTime<=(childNode.StartTime + (1000*60*60*24)) && 
							node.EndTime>=(childNode.EndTime - (1000*60*60*24)) && node.EndTime<=(childNode.EndTime + (1000*60*60*24)))
							&&(parseTime("HH:mm", node.StartTime).equals(parseTime("HH:mm", childNode.StartTime))) &&
							parseTime("HH:mm", node.EndTime).equals(parseTime("HH:mm", childNode.EndTime))){
						groups.add(node);
						isCatched = true;
						break;					
					}
				if(isCatched)
					break;
			}
			
			// An unmatched node opens its own group, so groups keep the order in which they first
			// appear in nodes.
			if(!isCatched){
				ArrayList<Notice.TimeNode> groups = new ArrayList<Notice.TimeNode>();
				groups.add(node);
				groupList.add(groups);
			}
		}
		String strNodes = "";
		for(ArrayList<Notice.TimeNode> groups : groupList){
			// Groups are joined with newlines.
			if(strNodes.length() > 0)
				strNodes+="\n";
			// A multi-node group spans from the first node's start to the last added node's end.
			// The end date drops the month (pattern d日) when the first and last starts share month
			// M. A single node prints its date with its own start and end times.
			if(groups.size()>1){
				if(parseTime("M", groups.get(0).StartTime).equals(parseTime("M", groups.get(groups.size() - 1).StartTime))){
					strNodes += parseTime("M月d日",groups.get(0).StartTime) + "-" + parseTime("d日",groups.get(groups.size() - 1).EndTime)+" "
					+ parseTime("HH:mm", groups.get(0).StartTime) + "-" + parseTime("HH:mm", groups.get(groups.size() - 1).EndTime);
				}
				else{
					strNodes += parseTime("M月d日",groups.get(0).StartTime) + "-" + parseTime("M月d日",groups.get(groups.size() - 1).EndTime)+" "
					+ parseTime("HH:mm", groups.get(0).StartTime) + "-" + parseTime("HH:mm", groups.get(groups.size() - 1).EndTime);				
				}
			}
			else
				strNodes += parseTime("M月d日",groups.get(0).StartTime) + " "+ parseTime("HH:mm", groups.get(0).StartTime) + "-" + parseTime("HH:mm", groups.get(0).EndTime);
		}	
		
		return strNodes;
	}
	
	public static String formatDate(Long time) {
		String finaldate = "";
		// A null time gives an empty string.
		if (time != null && !time.toString().equals("")) {
			Date date = new Date(time);
			// A new SimpleDateFormat is built on each call and uses the default time zone and
			// locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时");
			finaldate = sdf.format(date);
		}
		return finaldate;
	}

	// ////////////////////////////////////视图数据绑定/////////////////////////////////////////////////////////////////////////////

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_soure: // 返回修改
			finish();
			break;
		case R.id.btn_send: // 发送
			// Clicks are disabled first so repeated taps do not start another round of uploads and
			// publishing.
			sendLayout.setClickable(false);
			startWaitDialog();
			// With no selected paths, the notice is published at once with AddNoticeTaskCallback.
			// Otherwise each path goes through uploadPhoto, and publishing waits in
			// publishWhenAllUploaded.
			if(ImageUtils.selectedPaths.size()>0){
				for(int i=0;i<ImageUtils.selectedPaths.size();i++){
					uploadPhoto(ImageUtils.selectedPaths.get(i));
				}
			}else{
				BusinessApi.getInstance().addNotice(notice,
						new AddNoticeTaskCallback(BNMyAnnouncementPreviewActivity.this));
			}
			break;
		// A view whose id is 2 shows lastMessage through showToastWithDefault.
		case 2:
			AppUtils.showToastWithDefault("",lastMessage);
			break;
		default:
			break;
		}
	}
	
	final void publishWhenAllUploaded(){
		// 所有照片都处理完后再发布通告
		if(uploadedCount == ImageUtils.selectedPaths.size()){
			BusinessApi.getInstance().addNotice(notice,
					new AddNoticeTaskResultCallback(BNMyAnnouncementPreviewActivity.this));
		}
	}
	
	private void uploadPhoto(String path) {
		//已是网络地址
		if(path.startsWith("http")){
			uploadedCount++;
			if(notice.Photos==null){
				notice.Photos=new ArrayList<String>();
			}
			notice.Photos.add(path);
			publishWhenAllUploaded();
		}
		else{
			// Local files go through createThumbnail(path, 640), are turned into JPEG bytes and
			// uploaded, and PhotoUploadTaskCallback receives the result.
			Bitmap bmp = ImageUtils.createThumbnail(path, 640);
			UploadManager.getInstance().uploadPic(Bitmap2JpegBytes(bmp),null ,
					"image/jpg", true, new PhotoUploadTaskCallback(BNMyAnnouncementPreviewActivity.this));
		}
	}

	final void showNetworkErrorDialog() {
		final Dialog alert = new ConfirmDialog( this,R.style.MyDialog); // 定义Dialog
		alert.show();
		// Only outside touches are blocked here; unlike the other two dialogs,
		// setCancelable(false) is not called.
		alert.setCanceledOnTouchOutside(false);
		TextView alert_message = (TextView) alert
				.findViewById(R.id.alert_message);
		alert_message.setText("网络不给力啊！先保存一下，过一会儿再发布吧！");

		TextView alert_title = (TextView) alert.findViewById(R.id.alert_title);
		alert_title.setVisibility(View.GONE);
		TextView btnOk = (TextView) alert.findViewById(R.id.alert_ok);
		btnOk.setText("任性放弃");
		btnOk.setOnClickListener(new ExitAnnouncementDialogClickListener(this,
				alert));

		TextView btnCancel = (TextView) alert.findViewById(R.id.alert_back);
		btnCancel.setText("保存一下");
		btnCancel.setOnClickListener(new DialogDismissListener(this,
				alert));
		
		btnOk.setOnTouchListener(touchListener);
		btnCancel.setOnTouchListener(touchListener);
	}

	@SuppressLint("HandlerLeak")
	public class ImageGridAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private boolean editable;
		public boolean isEditable() {
			return editable;
		}

		public void setEditable(boolean editable) {
			this.editable = editable;
		}

		public ImageGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void refresh() {
			reloadImages();
		}

		@Override
		public int getCount() {
			// There is one cell more than the bitmaps, because the last position is the trailing
			// add-picture slot.
			return ImageUtils.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		private int selectedPosition = -1;

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new ImageViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}
			
			int picturesPerRow = 4;
			// Cell height comes from the screen width: widthPixels × 226/480 for the column, a
			// quarter of that per picture, then doubled. E.g. 1080 px gives 508, then 127, then a
			// height of 254, using integer division throughout.
			int columnWidth= dm.widthPixels*226/480;
			int itemWidth = columnWidth/picturesPerRow;
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			params.height = itemWidth*2;
			holder.imageView.setLayoutParams(params);
			
			// The trailing slot gets the add-picture icon but is set GONE, so only real images
			// show.
			if (position == ImageUtils.bitmaps.size()) {
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
								getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 4) {
					holder.imageView.setVisibility(View.GONE);
				}else {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				// A null bitmap at this position falls back to displayImage with the selectedPaths
				// entry at the same index, so bitmaps and selectedPaths must stay index-aligned.
				if(ImageUtils.bitmaps.get(position)==null){
					String path = ImageUtils.selectedPaths.get(position);
					displayImage(path, holder.imageView);
				}
				else{
					holder.imageView.setImageBitmap(ImageUtils.bitmaps.get(position));
				}
			}

			return convertView;
		}

		public class ImageViewHolder {
			public ImageView imageView;
		}
		public void reloadImages() {
			// Each call starts a new thread running ImageLoadRunnable with this adapter.
			new Thread(new ImageLoadRunnable(this)).start();
		}
		Handler handler=new ImageLoadHandler(this);
	}
}
