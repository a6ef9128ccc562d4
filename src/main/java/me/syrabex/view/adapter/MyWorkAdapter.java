/*
 * Binds a list of VModelWork records to ListView rows. Each row shows the work's start date,
 * title, city, head count, pay and deposit, plus a status label and a set of buttons chosen from
 * the notice state and the employ state. Row buttons get fresh click listeners tied to the row
 * position. The contact, reject and confirm dialogs are built here, and their listeners keep a
 * reference back to the adapter for its activity, handler and helper methods. setWorks only swaps
 * the list reference and does not call notifyDataSetChanged, so the caller must refresh the
 * ListView.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.model.main.entities.CommonDef.EmployState;
import com.model.main.entities.CommonDef.NoticeState;
import com.model.main.entities.Notice;
import com.model.main.entities.output.VModelWork;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.model.MDMyWorkActivity;
import me.syrabex.widget.ContactOptionsDialog;
import me.syrabex.widget.EditDialog;
import me.syrabex.widget.MessageDialog3;

/**
 * The lint warning about SimpleDateFormat without a locale is suppressed for the whole class;
 * formatDate passes a locale, but the day count in getView does not.
 */
@SuppressLint("SimpleDateFormat")
public class MyWorkAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * This is the backing list, read by index in getCount, getItem and getView. The adapter holds
	 * the caller's list itself, so changes to it show on the next refresh.
	 */
	List<VModelWork> works;
	/**
	 * Used for inflation, resources, dialogs and starting intents, and reached by the listener and
	 * runnable classes through this field.
	 */
	MDMyWorkActivity activity;

	/**
	 * Read once in the constructor; its density scales the pixel paddings set in getView.
	 */
	DisplayMetrics metrics;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	/**
	 * A Handler created without arguments is bound to the looper of the thread that builds the
	 * adapter; PostChatRunnable posts the chat start through it.
	 */
	Handler handler = new Handler();
	
	/**
	 * One listener instance is shared by every dialog button this adapter sets up.
	 */
	private View.OnTouchListener touchListener = new TouchHighlightListener4(this);

	/**
	 * Resolves the inflater, the display metrics and the shared ImageLoader once. The ListView
	 * argument is not stored.
	 */
	public MyWorkAdapter(List<VModelWork> works, MDMyWorkActivity activity, ListView lstView) {

		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.works = works;
		this.activity = activity;
		this.metrics = activity.getResources().getDisplayMetrics();

		this.imageLoader = ImageLoader.getInstance();
		// Loading, an empty uri and a failure all show the same blank drawable. Images are cached
		// on disk but not in memory, and they are decoded as RGB_565, two bytes per pixel, with
		// in-sample scaling to cut memory per bitmap.
		this.displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.empty_white).showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white).cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(0).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

	}

	@Override
	public int getCount() {
		// The count comes straight from the backing list, so that list must not be null.
		return works.size();
	}

	public List<VModelWork> getWorks()
	{
		return works;
	}
	
	public void setWorks(List<VModelWork> works)
	{
		this.works=works;
	}
	
	@Override
	public Object getItem(int position) {
		return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id does not follow its item when the list changes.
		return position;
	}

	// 创建View方法
	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A row is inflated only when the ListView has no recycled view to hand over. Its child
		// views are kept in a ViewHolder tag, so recycled rows skip findViewById.
		if (convertView == null) { // if it's not recycled, instantiate and

			// initialize
			convertView = inflater.inflate(R.layout.md_mywork_lst, null);
			convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			holder = new ViewHolder();

			holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
			holder.dateTimeText = (TextView) convertView.findViewById(R.id.txt_dateTime);
			holder.djsText = (TextView) convertView.findViewById(R.id.txt_djs);
			holder.cityText = (TextView) convertView.findViewById(R.id.txt_city);
			holder.countText = (TextView) convertView.findViewById(R.id.txt_count);
			
			holder.moneyText = (TextView) convertView.findViewById(R.id.txt_moneyforday);
			holder.moneyLayout=(LinearLayout) convertView.findViewById(R.id.lly_moneyforday);
			
			holder.cancelButton = (TextView) convertView.findViewById(R.id.btn_qxbm);
			holder.contactButton = (TextView) convertView.findViewById(R.id.btn_lxsj);

			holder.jcpyButton = (TextView) convertView.findViewById(R.id.btn_jcpy);

			holder.commentButton = (TextView) convertView.findViewById(R.id.btn_pj);

			holder.viewCommentButton = (TextView) convertView.findViewById(R.id.btn_ckpj);

			holder.groupChatButton = (TextView) convertView.findViewById(R.id.btn_ql);

			holder.statusText = (TextView) convertView.findViewById(R.id.txt_status);
			
			holder.closedText = (TextView) convertView.findViewById(R.id.txt_jzbm);
			
			holder.depositText=(TextView) convertView.findViewById(R.id.txt_deposit);
			holder.depositLayout=(LinearLayout) convertView.findViewById(R.id.lly_deposit);

			convertView.setTag(holder);
		}
		else {

			holder = (ViewHolder) convertView.getTag(); // Get the holder and populate
			// items with values

		}

		final VModelWork r = works.get(position);// 当前记录
		if (r != null) {			
			// The start date is shown as month/day with a suffix only when StartTime is set and
			// positive.
			if (r.StartTime != null && r.StartTime > 0l) {
				holder.dateTimeText.setText(formatDate("M/d", r.StartTime) + "开工");
			}

			holder.titleText.setText(r.Title);

			if (r.City != null) {
				holder.cityText.setText(r.City);
			}

			// With both a count and a sex, only the exact value "female" gets the female prefix,
			// and any other value gets the male one. With no sex, only the count and unit are
			// shown. With no count, the text is emptied.
			if (r.JobNumber != null && r.Sex != null) {
				if (r.Sex.equals("female")) {
					holder.countText.setText("女" + r.JobNumber + "人");
				}
				else {
					holder.countText.setText("男" + r.JobNumber + "人");
				}
			} else {
				holder.countText.setText(r.JobNumber != null ? r.JobNumber + "人" : "");
			}

			if (r.JobMoney != null) {
				holder.moneyLayout.setVisibility(View.VISIBLE);
				// JobMoney is divided by 100 before formatting, so a stored 15000 becomes 150.0.
				// With no amount the layout is INVISIBLE, so it keeps its space.
				holder.moneyText.setText(AppUtils.formatDecimal(r.JobMoney / 100f) + "元/人");
			}
			else
			{
				holder.moneyLayout.setVisibility(View.INVISIBLE);
			}
			
			// The deposit line appears only for a positive total, also divided by 100. Otherwise
			// the layout is GONE and takes no space.
			if(r.TotalDeposit!=null&&r.TotalDeposit>0f)
			{
				holder.depositLayout.setVisibility(View.VISIBLE);
				holder.depositText.setText("通告已付订金"+AppUtils.formatDecimal(r.TotalDeposit / 100f) + "元");	
			}
			else
			{
				holder.depositLayout.setVisibility(View.GONE);
			}

			// Every optional button and label is hidden first, because a recycled row still
			// carries the previous row's state. Each matching state block below turns its own
			// views back on.
			holder.cancelButton.setVisibility(View.GONE);
			holder.contactButton.setVisibility(View.GONE);
			holder.jcpyButton.setVisibility(View.GONE);
			holder.commentButton.setVisibility(View.GONE);
			holder.viewCommentButton.setVisibility(View.GONE);
			holder.closedText.setVisibility(View.GONE);
			holder.djsText.setVisibility(View.GONE);
			holder.groupChatButton.setVisibility(View.GONE);

			// New listeners are created on every bind, so each one holds the current position
			// rather than the position the recycled row was first built for.
			holder.cancelButton.setOnClickListener(new NoticeClickListener(this, position));
			holder.contactButton.setOnClickListener(new NoticeItemClickListener2(this, position));
			holder.jcpyButton.setOnClickListener(new NoticeDeleteListener(this, position));
			holder.commentButton.setOnClickListener(new EvaluationOpenListener2(this, position));
			holder.viewCommentButton.setOnClickListener(new NoOpClickListener2(this));
			holder.groupChatButton.setOnClickListener(new ChatOpenListener(this, position));
			// The group chat background shows whether the group conversation, keyed by NoticeID as
			// a string, has unread messages. When the RongIM client is null the check is skipped
			// and the previous background stays.
			if (RongIM.getInstance().getRongIMClient() != null) {
				int count = RongIM.getInstance().getRongIMClient()
						.getUnreadCount(Conversation.ConversationType.GROUP, Long.toString(r.NoticeID));
				if (count > 0) {
					holder.groupChatButton.setBackgroundResource(R.drawable.qunliaoto);
				}
				else {
					holder.groupChatButton.setBackgroundResource(R.drawable.qunliao);
				}
			}

			// Any state block that fills in the status label sets this flag. If no block matches,
			// the label is hidden but keeps its space.
			boolean isChanged = false;
			// 已申请
			if ((r.State == NoticeState.employ) && r.EmployState.toString().startsWith("request")) {
				// Requested while the notice is still in the employ state: the group chat and
				// cancel buttons show, and the contact button is drawn in gray.
				holder.groupChatButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.VISIBLE);

				holder.contactButton.setBackgroundResource(R.drawable.btn_huise_bg);
				holder.contactButton.setTextColor(Color.rgb(0xb2, 0xb2, 0xb2));
				holder.contactButton.setPadding((int) (5 * metrics.density), (int) (5 * metrics.density),
						(int) (5 * metrics.density), (int) (5 * metrics.density));

				holder.contactButton.setVisibility(View.VISIBLE);

				holder.statusText.setText("已报名");
				holder.statusText.setTextColor(Color.parseColor("#ff4d4d"));
				holder.statusText.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.dateTimeText.setBackgroundResource(R.drawable.ann_gray_icon);

				isChanged = true;
			}
			// 截止
			if ((r.State == NoticeState.lock || r.State == NoticeState.working || r.State == NoticeState.wait_pay
					|| r.State == NoticeState.pay_offline || r.State == NoticeState.pay_later || r.State == NoticeState.finish)
					&& r.EmployState.toString().startsWith("request")) {
				// Requested while the notice is in any of the later states listed: the closed
				// label shows, and the status is drawn in gray.
				holder.closedText.setVisibility(View.VISIBLE);
				holder.statusText.setText("已截止");
				holder.statusText.setTextColor(Color.parseColor("#b2b2b2"));
				holder.statusText.setBackgroundResource(R.drawable.btn_grayradius_bg);
				holder.dateTimeText.setBackgroundResource(R.drawable.ann_gray_icon);
				isChanged = true;
			}

			// 被聘用
			if ((r.State == NoticeState.employ || r.State == NoticeState.lock)
					&& (r.EmployState == EmployState.employ || r.EmployState.toString().startsWith("finish"))) {
				// Employ or finish employ state while the notice is employing or locked: the
				// contact, group chat and jcpy buttons show, and a start-day countdown may appear.
				holder.jcpyButton.setVisibility(View.VISIBLE);

				holder.contactButton.setBackgroundResource(R.drawable.btn_red_bg);
				holder.contactButton.setTextColor(Color.rgb(0xff, 0x48, 0x8b));

				holder.contactButton.setPadding((int) (5 * metrics.density), (int) (5 * metrics.density),
						(int) (5 * metrics.density), (int) (5 * metrics.density));

				holder.contactButton.setVisibility(View.VISIBLE);
				
				holder.groupChatButton.setVisibility(View.VISIBLE);

				holder.statusText.setText("被聘用");
				holder.statusText.setTextColor(Color.parseColor("#2eb842"));
				holder.statusText.setBackgroundResource(R.drawable.btn_greenradius_bg);
				holder.dateTimeText.setBackgroundResource(R.drawable.ann_gray_icon);

				// Today and the start date are both written as a yyyy-MM-dd 00:00:00 string and
				// parsed back in GMT+08:00, so their difference counts whole days. A null
				// StartTime makes formatDate return an empty string; parse then throws, only the
				// stack trace is printed, and the countdown stays hidden.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

				try {

					Date curDate = sdf.parse(sdf.format(new Date()).toString());

					Date startTime = sdf.parse(formatDate("yyyy-MM-dd 00:00:00", r.StartTime != null ? r.StartTime : 0l));

					// The millisecond difference is divided down to days with integer division, so
					// a partial day is dropped.
					long day = (startTime.getTime() - curDate.getTime()) / 1000 / 60 / 60 / 24;

					// Only a start 1 to 3 days ahead gets the red icon and the countdown. For
					// example, two days ahead gives 2 and shows it, while today, a past day or
					// four days ahead keeps the gray icon.
					if ((Integer.parseInt("" + day) < 4) && (Integer.parseInt("" + day) > 0)) {
						holder.dateTimeText.setBackgroundResource(R.drawable.ann_red_icon);
						holder.djsText.setText("还有" + day + "天开工");

						holder.djsText.setVisibility(View.VISIBLE);
						holder.djsText.setTextColor(Color.parseColor("#6ea1db"));
					}
					else {
						holder.dateTimeText.setBackgroundResource(R.drawable.ann_gray_icon);
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}
				isChanged = true;
			}

			// 正在工作
			if (r.State == NoticeState.working && ((r.EmployState == EmployState.employ || r.EmployState.toString()
					.startsWith("finish")))) {
				// Working state: the contact, comment and group chat buttons show, and the date
				// icon turns green.
				holder.contactButton.setBackgroundResource(R.drawable.btn_red_bg);
				holder.contactButton.setTextColor(Color.rgb(0xff, 0x48, 0x8b));

				holder.contactButton.setPadding((int) (5 * metrics.density), (int) (5 * metrics.density),
						(int) (5 * metrics.density), (int) (5 * metrics.density));

				holder.contactButton.setVisibility(View.VISIBLE);
				holder.commentButton.setVisibility(View.VISIBLE);
				holder.groupChatButton.setVisibility(View.VISIBLE);

				holder.statusText.setText("开工");
				holder.statusText.setTextColor(Color.parseColor("#ff4d4d"));
				holder.statusText.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.dateTimeText.setBackgroundResource(R.drawable.ann_green_icon);

				// The paid amount appears only when it is positive, and it is divided by 100 like
				// the other money fields.
				if (r.PayMoney != null && r.PayMoney > 0l) {
					holder.djsText.setText("商家已支付" + AppUtils.formatDecimal(r.PayMoney / 100f) + "元");
					holder.djsText.setVisibility(View.VISIBLE);
					holder.djsText.setTextColor(Color.parseColor("#2eb842"));
				}
				isChanged = true;
			}

			// 工作结束
			if ((r.State == NoticeState.pay_later || r.State == NoticeState.pay_offline || r.State == NoticeState.wait_pay)
					&& (r.EmployState == EmployState.employ || r.EmployState.toString().startsWith("finish"))) {
				// Waiting for payment, paying offline or paying later: the same contact and
				// comment buttons as the working state but no group chat, and the date icon is
				// gray.
				holder.contactButton.setBackgroundResource(R.drawable.btn_red_bg);
				holder.contactButton.setTextColor(Color.rgb(0xff, 0x48, 0x8b));
				
				holder.contactButton.setPadding((int) (5 * metrics.density), (int) (5 * metrics.density),
						(int) (5 * metrics.density), (int) (5 * metrics.density));

				holder.contactButton.setVisibility(View.VISIBLE);
				holder.commentButton.setVisibility(View.VISIBLE);

				holder.statusText.setText("收工");
				holder.statusText.setTextColor(Color.parseColor("#ff4d4d"));
				holder.statusText.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.dateTimeText.setBackgroundResource(R.drawable.ann_gray_icon);

				if (r.PayMoney != null && r.PayMoney > 0l) {
					holder.djsText.setText("商家已支付" + AppUtils.formatDecimal(r.PayMoney / 100f) + "元");
					holder.djsText.setVisibility(View.VISIBLE);
					holder.djsText.setTextColor(Color.parseColor("#2eb842"));
				}

				isChanged = true;
			}

			// 已结束
			if (r.State == NoticeState.finish && (r.EmployState == EmployState.employ || r.EmployState.toString().startsWith("finish"))) {
				// Finished notice: only the comment button shows, the status is gray, and the paid
				// amount appears when it is positive.
				holder.commentButton.setVisibility(View.VISIBLE);
				holder.statusText.setText("已结束");
				holder.statusText.setTextColor(Color.parseColor("#b2b2b2"));
				holder.statusText.setBackgroundResource(R.drawable.btn_grayradius_bg);
				holder.dateTimeText.setBackgroundResource(R.drawable.ann_gray_icon);

				isChanged = true;

				if (r.PayMoney != null && r.PayMoney > 0l) {
					holder.djsText.setText("商家已支付" + AppUtils.formatDecimal(r.PayMoney / 100f) + "元");
					holder.djsText.setVisibility(View.VISIBLE);
					holder.djsText.setTextColor(Color.parseColor("#2eb842"));
				}
			}

			if (isChanged) {
				holder.statusText.setVisibility(View.VISIBLE);
				// Density is cast to int before multiplying, so a density of 3.0 gives 6 pixels of
				// padding on each side.
				holder.statusText.setPadding((int) metrics.density * 2, (int) metrics.density * 2,
						(int) metrics.density * 2, (int) metrics.density * 2);
			}
			else {
				holder.statusText.setVisibility(View.INVISIBLE);
			}

			// Group chat padding is set on every bound row, whether or not the button is visible,
			// using the integer density times 6.
			holder.groupChatButton.setPadding((int) metrics.density * 6, (int) metrics.density * 6, (int) metrics.density * 6, (int) metrics.density * 6);
		}

		return convertView;

	}


	/**
	 * Holds the child views of one row, so recycled rows can be bound without lookups.
	 */
	class ViewHolder {

		TextView titleText;
		TextView dateTimeText;
		TextView djsText;
		TextView cityText;
		TextView countText;

		TextView moneyText;
		LinearLayout moneyLayout;

		TextView cancelButton;
		TextView contactButton;

		TextView jcpyButton;

		TextView commentButton;
		TextView viewCommentButton;

		TextView groupChatButton;

		TextView statusText;
		
		TextView closedText;
		
		TextView depositText;
		LinearLayout depositLayout;
	}

	/**
	 * Calls AppState.showOnUiThread with the activity, then asks SyrabexApi to cancel the job with
	 * the notice's JobID. CancelJobCallback receives the result along with the adapter and the
	 * notice.
	 */
	protected void showNoticeDetail(final Notice r) {
		AppState.getInstance().showOnUiThread(activity);
		SyrabexApi.getInstance().cancelJob(r.JobID, new CancelJobCallback(this,r));
	}



	/**
	 * The ImageView's tag remembers the url it last received, so binding the same url again skips
	 * the reload. A null url clears the tag and loads a fixed drawable uri with the same options.
	 */
	private void loadImage(final String photo_url, ImageView imageView) {
		if (photo_url == null) {
			imageView.setTag(null);
			this.imageLoader.displayImage("drawable://2130837758", imageView, this.displayOptions);
		}
		else if (!photo_url.equals(imageView.getTag())) {
			imageView.setTag(photo_url);
			this.imageLoader.displayImage(photo_url, imageView, this.displayOptions);
		}
	}

	

	/**
	 * Builds the contact choice dialog for a work: a fixed prompt, the poster's head image, a
	 * close icon, and chat and dial buttons. Each listener gets the dialog so it can dismiss it.
	 * Touches outside the dialog do not cancel it.
	 */
	protected void showContactDialog(final VModelWork work) {
		
		Dialog contactDialog = new ContactOptionsDialog(activity, R.style.MyDialog);
		
		contactDialog.show();
		contactDialog.setCanceledOnTouchOutside(false);

		TextView messageView = (TextView) contactDialog.findViewById(R.id.alert_message);
		messageView.setText("拨打电话还是聊天？");

		TextView chatButton = (TextView) contactDialog.findViewById(R.id.alert_lt);

		ImageView icon = (ImageView) contactDialog.findViewById(R.id.img_user_photo);
		ImageView del = (ImageView) contactDialog.findViewById(R.id.img_del);
		

		// A blank or whitespace-only HeadImg falls back to the local empty photo instead of going
		// through the image loader.
		if (work.HeadImg != null && !work.HeadImg.trim().equals("")) {
			this.loadImage(work.HeadImg, icon);
		}
		else {
			icon.setImageResource(R.drawable.empty_photo_y);
		}
		
		del.setOnClickListener(new CancelDialogListener3(this,contactDialog));
		
		chatButton.setOnClickListener(new ContactClickListener(this,work,contactDialog));

		TextView dialButton = (TextView) contactDialog.findViewById(R.id.alert_bddh);
		dialButton.setOnClickListener(new DialClickListener(this,work,contactDialog));
		
		chatButton.setOnTouchListener(touchListener);
		dialButton.setOnTouchListener(touchListener);
	}

	/**
	 * Builds the dismissal reason dialog. The OK listener receives the EditText itself along with
	 * the work and the dialog, and the cancel button only dismisses.
	 */
	protected void showRejectDialog(final VModelWork work) {
		Dialog contactDialog = new EditDialog(activity, R.style.MyDialog);
		
		contactDialog.show();
		contactDialog.setCanceledOnTouchOutside(false);

		final EditText editMessage = (EditText) contactDialog.findViewById(R.id.edit_message);
		editMessage.setHint("请输入解聘理由");
		// Input is capped at 200 characters; setFilters replaces any filters the field already
		// had.
		editMessage.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });

		TextView titleView = (TextView) contactDialog.findViewById(R.id.alert_title);
		titleView.setText("解聘理由");

		TextView okButton = (TextView) contactDialog.findViewById(R.id.alert_ok);
		okButton.setOnClickListener(new CancelEmployClickListener3(this,editMessage, work,contactDialog));

		TextView cancelButton = (TextView) contactDialog.findViewById(R.id.alert_back);
		cancelButton.setOnClickListener(new DismissDialogListener3(this,contactDialog));
		
		okButton.setOnTouchListener(touchListener);
		cancelButton.setOnTouchListener(touchListener);
		
	}

	/**
	 * Shows msg in a message dialog with OK and cancel buttons. OK hands url to AppState as a deep
	 * link, and cancel only dismisses. ShowErrorRunnable3 uses this dialog for add-contact replies
	 * whose status is not 200.
	 */
	void showConfirmDialog(String msg, String url) {
		Dialog confirmDialog = new MessageDialog3(activity, R.style.MyDialog, true, msg);
		
		confirmDialog.show();
		confirmDialog.setCanceledOnTouchOutside(false);

		TextView okButton = (TextView) confirmDialog.findViewById(R.id.alert_ok);
		TextView titleView = (TextView) confirmDialog.findViewById(R.id.alert_title);
		okButton.setOnClickListener(new ConfirmClickListener2(this,url,confirmDialog));

		TextView cancelButton = (TextView) confirmDialog.findViewById(R.id.alert_back);

		titleView.setText("提示信息");
		okButton.setText("确定");
		cancelButton.setText("取消");

		cancelButton.setOnClickListener(new DismissClickListener4(this,confirmDialog));
		
		okButton.setOnTouchListener(touchListener);
		cancelButton.setOnTouchListener(touchListener);
	}

	/**
	 * Formats a millisecond timestamp with the given pattern in the zh-CN locale and the device's
	 * default time zone. Zero or negative times give an empty string rather than a date near the
	 * epoch.
	 */
	public static String formatDate(String format, final long time) {
		if (time > 0l) {
			Date t = new Date(time);

			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(t);
			SimpleDateFormat sdf = new SimpleDateFormat(format, new Locale("zh", "CN"));
			return sdf.format(gc.getTime());
		}
		else
			return "";
	}

}
