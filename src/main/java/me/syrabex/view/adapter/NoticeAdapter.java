package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Notice;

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
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.business.BNMyWorkActivity;
import me.syrabex.widget.MessageDialog3;

@SuppressLint("SimpleDateFormat")
public class NoticeAdapter extends BaseAdapter {
	LayoutInflater inflater;				    //layout VIEW 转换器
	List<Notice> notices;
	BNMyWorkActivity activity;
	DisplayMetrics metrics;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private View.OnTouchListener touchListener = new TouchHighlightListener(this);
	public NoticeAdapter(List<Notice> notices, BNMyWorkActivity activity,ListView listView) {
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.notices = notices;
		metrics = activity.getResources().getDisplayMetrics();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.notices.size();
	}

	public List<Notice> getNotices() {
		return notices;
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bn_mywork_lst, null);
			convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			holder = new ViewHolder();
			holder.txtTitle  = (TextView) convertView.findViewById(R.id.txt_title);
			//文本按钮
			holder.txtStatus = (TextView) convertView.findViewById(R.id.txt_status);
			holder.btnDel = (TextView) convertView.findViewById(R.id.btn_del);
			holder.btnUpdate = (TextView) convertView.findViewById(R.id.btn_update);
			holder.btnYfdj = (TextView) convertView.findViewById(R.id.btn_yfdj);
			holder.btnSelectmd = (TextView) convertView.findViewById(R.id.btn_selectmd);
			holder.btnPj = (TextView) convertView.findViewById(R.id.btn_pj);
			holder.btnPay = (TextView) convertView.findViewById(R.id.btn_pay);
			holder.btnLx = (TextView) convertView.findViewById(R.id.btn_lx);
			holder.btnCkpj = (TextView) convertView.findViewById(R.id.btn_ckpj);
			holder.btnQl = (TextView) convertView.findViewById(R.id.btn_ql);
			holder.btnCancel = (TextView) convertView.findViewById(R.id.btn_cancel);
			holder.llyDeposit = (LinearLayout) convertView.findViewById(R.id.lly_deposit);
			holder.txtDeposit = (TextView) convertView.findViewById(R.id.txt_deposit);
			holder.txtDaixuan = (TextView) convertView.findViewById(R.id.txt_daixuan);
			holder.txtYixuan = (TextView) convertView.findViewById(R.id.txt_yixuan);
			holder.txtDateTime = (TextView) convertView.findViewById(R.id.txt_dateTime);
			holder.txtDjs = (TextView) convertView.findViewById(R.id.txt_djs);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Notice ad = notices.get(position);
		
		//文本按钮
		final int index = position;
		holder.txtTitle.setText(ad.Title);
		holder.btnDel.setVisibility(View.GONE);
		holder.btnUpdate.setVisibility(View.GONE);
		holder.btnYfdj.setVisibility(View.GONE);
		holder.btnSelectmd.setVisibility(View.GONE);
		holder.btnPj.setVisibility(View.GONE);
		holder.btnPay.setVisibility(View.GONE);
		holder.btnLx.setVisibility(View.GONE);
		holder.btnCkpj.setVisibility(View.GONE);
		holder.btnQl.setVisibility(View.GONE);
		holder.btnCancel.setVisibility(View.GONE);
		holder.txtDjs.setVisibility(View.GONE);
	
		holder.btnDel.setOnClickListener(new NoticeItemDetailListener(this, index));
		holder.btnCancel.setOnClickListener(new NoticeCancelClickListener(this, index));	
	    holder.btnYfdj.setOnClickListener(new NoticeItemClickListener(this, index));
	    holder.btnPj.setOnClickListener(new NoticePayClickListener(this, index));
	    holder.btnPay.setOnClickListener(new NoticeRefundClickListener(this, index));
		holder.btnLx.setOnClickListener(new BindCardActionClickListener(this, holder, index));
		holder.btnUpdate.setOnClickListener(new NoticeCollectClickListener(this, index));
		holder.btnQl.setOnClickListener(new NoticeChatClickListener(this, index));
		if (ad != null) {
			if (ad.UnpayNum == null) {
				ad.UnpayNum = 0;
			}
			// 日期时间
			if (null != ad.StartTime && ad.StartTime >0) {
				holder.txtDateTime.setText(formatTime("M/d", ad.StartTime)+"开工");
			}

			holder.txtDaixuan.setText("待选"
					+ ((ad.SelectNum!=null)?ad.SelectNum+"":"0"));
			if(ad.EmployNum != null && ad.NeedNum != null)
			{
				if(ad.EmployNum.intValue()==ad.NeedNum.intValue())
				{
					holder.txtYixuan.setText("已选"
							+ ((ad.EmployNum!=null)?ad.EmployNum+"(满)":"0"));
					holder.txtYixuan.setTextColor(Color.parseColor("#ff4d4d"));
				}else
				{
					holder.txtYixuan.setText("已选"
							+ ((ad.EmployNum!=null)?ad.EmployNum+"":"0"));
					holder.txtYixuan.setTextColor(Color.parseColor("#b2b2b2"));
				}
				
			}
			if(ad.TotalDeposit!=null&&ad.TotalDeposit.longValue()>0f)
			{
				holder.llyDeposit.setVisibility(View.VISIBLE);
				holder.txtDeposit.setText("已付订金"+AppUtils.formatDecimal(ad.TotalDeposit/100f)+"元");
			}else
			{
				holder.llyDeposit.setVisibility(View.INVISIBLE);
			}
			
			if(RongIM.getInstance().getRongIMClient()!=null)
			{
				int count = RongIM.getInstance().getRongIMClient().getUnreadCount(
						Conversation.ConversationType.GROUP,Long.toString(ad.NoticeID));
				if(count>0)
				{
					holder.btnQl.setBackgroundResource(R.drawable.qunliaoto);
				}else
				{
					holder.btnQl.setBackgroundResource(R.drawable.qunliao);
				}
			}
			
			// 状态
			if (ad.State.toString().equals("prepare")) {				
				holder.btnCancel.setVisibility(View.VISIBLE);
				if(ad.UserRef.longValue()==AppState.getInstance().currentUser.UserID.longValue())
				{
					if(ad.FundsRatio!=null&&ad.FundsRatio.intValue()<=0)
					{
						holder.btnYfdj.setVisibility(View.VISIBLE);
					}
				}
					
				holder.txtStatus.setText("待审核");
				holder.txtStatus.setTextColor(Color.parseColor("#ff4d4d"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
				holder.btnYfdj.setTextColor(Color.parseColor("#ff488d"));
				holder.btnYfdj.setBackgroundResource(R.drawable.btn_red_bg);
				holder.btnUpdate.setTextColor(Color.parseColor("#b2b2b2"));
				holder.btnUpdate.setBackgroundResource(R.drawable.btn_huise_bg);
			}
			else if (ad.State.toString().equals("refuse")) {
				holder.btnCancel.setVisibility(View.VISIBLE);
				holder.txtStatus.setText("审核被拒");
				holder.txtStatus.setTextColor(Color.parseColor("#b2b2b2"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_grayradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
				holder.btnUpdate.setTextColor(Color.parseColor("#ff488d"));
				holder.btnUpdate.setBackgroundResource(R.drawable.btn_red_bg);
			}
			else if (ad.State.toString().equals("employ")) {
				holder.btnQl.setVisibility(View.VISIBLE);
				holder.btnLx.setVisibility(View.VISIBLE);
				if(ad.UserRef.longValue()==AppState.getInstance().currentUser.UserID.longValue())
				{
					if(ad.FundsRatio!=null&&ad.FundsRatio.intValue()<=0)
					{
						holder.btnYfdj.setVisibility(View.VISIBLE);
					}
				}
				holder.txtStatus.setText("招募中");
				holder.txtStatus.setTextColor(Color.parseColor("#ff4d4d"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.btnLx.setText("选人/联系");
				holder.btnLx.setTextColor(Color.parseColor("#ff4d4d"));
				holder.btnLx.setBackgroundResource(R.drawable.btn_red_bg);
				holder.btnYfdj.setTextColor(Color.parseColor("#b2b2b2"));
				holder.btnYfdj.setBackgroundResource(R.drawable.btn_huise_bg);
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd 00:00:00");
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
				try {
					Date d2 = dateFormat.parse(dateFormat.format(new Date())
							.toString());
					Date d1 = dateFormat.parse(formatTime("yyyy-MM-dd 00:00:00",ad.StartTime));
					long diff = (d1.getTime() - d2.getTime()) / 1000;
					long days = diff / (24 * 60 * 60);
					if (Integer.parseInt(days + "") < 4&&Integer.parseInt(days + "")>0) {
						holder.txtDateTime.setBackgroundResource(R.drawable.ann_red_icon);
						holder.txtDjs.setText("还有"+days+"天开工");
						holder.txtDjs.setVisibility(View.VISIBLE);
					} else {
						holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			} else if (ad.State.toString().equals("lock")) {
				holder.btnLx.setVisibility(View.VISIBLE);
				holder.btnQl.setVisibility(View.VISIBLE);
				holder.btnLx.setText("选人/联系");
				holder.btnLx.setTextColor(Color.parseColor("#ff4d4d"));
				holder.btnLx.setBackgroundResource(R.drawable.btn_red_bg);
				if(ad.UserRef.longValue()==AppState.getInstance().currentUser.UserID.longValue())
				{
					if(ad.FundsRatio!=null&&ad.FundsRatio.intValue()<=0)
					{
						holder.btnYfdj.setVisibility(View.VISIBLE);
					}
				}
				holder.txtStatus.setText("已截止");
				holder.txtStatus.setTextColor(Color.parseColor("#ff4d4d"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_redradius_bg);
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd 00:00:00");
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
				try {
					Date d2 = dateFormat.parse(dateFormat.format(new Date())
							.toString());
					Date d1 = dateFormat.parse(formatTime("yyyy-MM-dd 00:00:00",ad.StartTime));
					long diff = (d1.getTime() - d2.getTime()) / 1000;
					long days = diff / (24 * 60 * 60);
					if (Integer.parseInt(days + "") < 4&&Integer.parseInt(days + "")>0) {
						holder.txtDateTime.setBackgroundResource(R.drawable.ann_red_icon);
						holder.txtDjs.setText("还有"+days+"天开工");
						holder.txtDjs.setVisibility(View.VISIBLE);
					} else {
						holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			} else if (ad.State.toString().equals("working")) {
				holder.btnLx.setVisibility(View.VISIBLE);
				holder.btnPay.setVisibility(View.VISIBLE);
				holder.btnPj.setVisibility(View.VISIBLE);
				holder.btnQl.setVisibility(View.VISIBLE);
				holder.txtStatus.setText("开工");
				holder.txtStatus.setTextColor(Color.parseColor("#ff4d4d"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_green_icon);
				holder.btnLx.setText("联系");
				holder.btnLx.setTextColor(Color.parseColor("#b2b2b2"));
				holder.btnLx.setBackgroundResource(R.drawable.btn_huise_bg);
				if(ad.PayNum!=null&&ad.EmployNum!=null)
				{
					if(ad.PayNum.intValue()+ad.UnpayNum.intValue()==ad.EmployNum.intValue())
					{
						holder.btnPay.setTextColor(Color.parseColor("#b2b2b2"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_huise_bg);
						holder.btnPay.setText("支付(0)");
					}else
					{
						holder.btnPay.setText("支付("+(ad.EmployNum.intValue()-ad.PayNum.intValue()-ad.UnpayNum.intValue())+")");
						holder.btnPay.setTextColor(Color.parseColor("#ff488d"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_red_bg);
					}
				}
			} else if (ad.State.toString().equals("wait_pay")) {
				holder.btnLx.setVisibility(View.VISIBLE);
				holder.btnPay.setVisibility(View.VISIBLE);
				holder.btnPj.setVisibility(View.VISIBLE);
				holder.btnQl.setVisibility(View.VISIBLE);
				holder.txtStatus.setText("收工");
				holder.txtStatus.setTextColor(Color.parseColor("#ff4d4d"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
				holder.btnLx.setText("联系");
				holder.btnLx.setTextColor(Color.parseColor("#b2b2b2"));
				holder.btnLx.setBackgroundResource(R.drawable.btn_huise_bg);
				if(ad.PayNum!=null&&ad.EmployNum!=null)
				{
					if(ad.PayNum.intValue()+ad.UnpayNum.intValue()==ad.EmployNum.intValue())
					{
						holder.btnPay.setTextColor(Color.parseColor("#b2b2b2"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_huise_bg);
						holder.btnPay.setText("支付(0)");
					}else
					{
						holder.btnPay.setText("支付("+(ad.EmployNum.intValue()-ad.PayNum.intValue()-ad.UnpayNum.intValue())+")");
						holder.btnPay.setTextColor(Color.parseColor("#ff488d"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_red_bg);
					}
				}
			
			} else if (ad.State.toString().equals("pay_offline")) {
				holder.btnLx.setVisibility(View.VISIBLE);
				holder.btnPay.setVisibility(View.VISIBLE);
				holder.btnPj.setVisibility(View.VISIBLE);
				holder.btnQl.setVisibility(View.VISIBLE);
				holder.txtStatus.setText("收工");
				holder.txtStatus.setTextColor(Color.parseColor("#ff4d4d"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
				holder.btnLx.setText("联系");
				holder.btnLx.setTextColor(Color.parseColor("#b2b2b2"));
				holder.btnLx.setBackgroundResource(R.drawable.btn_huise_bg);
				if(ad.PayNum!=null&&ad.EmployNum!=null)
				{
					if(ad.PayNum.intValue()+ad.UnpayNum.intValue()==ad.EmployNum.intValue())
					{
						holder.btnPay.setTextColor(Color.parseColor("#b2b2b2"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_huise_bg);
						holder.btnPay.setText("支付(0)");
					}else
					{
						holder.btnPay.setText("支付("+(ad.EmployNum.intValue()-ad.PayNum.intValue()-ad.UnpayNum.intValue())+")");
						holder.btnPay.setTextColor(Color.parseColor("#ff488d"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_red_bg);
					}
				}
			} else if (ad.State.toString().equals("pay_later")) {
				holder.btnLx.setVisibility(View.VISIBLE);
				holder.btnPay.setVisibility(View.VISIBLE);
				holder.btnPj.setVisibility(View.VISIBLE);
				holder.btnQl.setVisibility(View.VISIBLE);
				holder.txtStatus.setText("收工");
				holder.txtStatus.setTextColor(Color.parseColor("#ff4d4d"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_redradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
				holder.btnLx.setText("联系");
				holder.btnLx.setTextColor(Color.parseColor("#b2b2b2"));
				holder.btnLx.setBackgroundResource(R.drawable.btn_huise_bg);
				if(ad.PayNum!=null&&ad.EmployNum!=null)
				{
					if(ad.PayNum.intValue()+ad.UnpayNum.intValue()==ad.EmployNum.intValue())
					{
						holder.btnPay.setTextColor(Color.parseColor("#b2b2b2"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_huise_bg);
						holder.btnPay.setText("支付(0)");
					}else
					{
						holder.btnPay.setText("支付("+(ad.EmployNum.intValue()-ad.PayNum.intValue()-ad.UnpayNum.intValue())+")");
						holder.btnPay.setTextColor(Color.parseColor("#ff488d"));
						holder.btnPay.setBackgroundResource(R.drawable.btn_red_bg);
					}
				}
			} else if (ad.State.toString().equals("finish")) {
				holder.btnPj.setVisibility(View.VISIBLE);
				holder.txtStatus.setText("结束");
				holder.txtStatus.setTextColor(Color.parseColor("#b2b2b2"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_grayradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
			} else if (ad.State.toString().equals("cancel")) {
				holder.btnUpdate.setVisibility(View.VISIBLE);
				holder.btnDel.setVisibility(View.VISIBLE);
				holder.txtStatus.setText("已取消");
				holder.txtStatus.setTextColor(Color.parseColor("#b2b2b2"));
				holder.txtStatus.setBackgroundResource(R.drawable.btn_grayradius_bg);
				holder.txtDateTime.setBackgroundResource(R.drawable.ann_gray_icon);
				holder.btnUpdate.setTextColor(Color.parseColor("#ff488d"));
				holder.btnUpdate.setBackgroundResource(R.drawable.btn_red_bg);
			} 
			holder.txtStatus.setPadding((int) metrics.density * 2,
					(int) metrics.density * 2, (int) metrics.density * 2,
					(int) metrics.density * 2);
			applyPadding(holder.btnDel);
			applyPadding(holder.btnUpdate);
			applyPadding(holder.btnYfdj);
			applyPadding(holder.btnSelectmd);
			applyPadding(holder.btnPj);
			applyPadding(holder.btnPay);
			applyPadding(holder.btnLx);
			applyPadding(holder.btnCkpj);
			applyPadding(holder.btnQl);
			applyPadding(holder.btnCancel);
			holder.btnQl.setPadding((int) metrics.density * 6,
					(int) metrics.density * 6, (int) metrics.density * 6,
					(int) metrics.density * 6);
		}
		return convertView;
	}

	class ViewHolder{	
		TextView txtTitle;
		TextView txtStatus;
		TextView btnDel;
		TextView btnUpdate;
		TextView btnYfdj;
		TextView btnSelectmd;
		TextView btnPj;
		TextView btnPay;
		TextView btnLx;
		TextView btnCkpj;
		TextView btnQl;
		TextView btnCancel;
		LinearLayout llyDeposit;
		TextView txtDeposit;
		TextView txtDaixuan;
		TextView txtYixuan;
		TextView txtDateTime;
		TextView txtDjs;

	}


	
	// 删除通知
	protected void confirmDelete(final Notice ad) {
		// 询问是否确认删除
		final Dialog dlg = new MessageDialog3(activity, R.style.MyDialog,
				true, "您是否确定删除此通告？");
		dlg.show();
		dlg.setCanceledOnTouchOutside(false);
		final TextView btn_ok = (TextView) dlg.findViewById(R.id.alert_ok);
		final TextView tv_msg = (TextView) dlg
				.findViewById(R.id.alert_title);
		btn_ok.setOnClickListener(new DeleteClickListener(this, ad, dlg));
		TextView btn_back = (TextView) dlg.findViewById(R.id.alert_back);
		tv_msg.setText("提示信息");
		btn_ok.setText("确定");
		btn_back.setText("取消");
		btn_back.setOnClickListener(new CancelDialogListener(this, dlg));	
		btn_ok.setOnTouchListener(touchListener);
		btn_back.setOnTouchListener(touchListener);
	}
	
	void deleteNotice(long noticeId) {
		// 显示Loading提示
		AppState.getInstance().showOnUiThread(activity);
				BusinessApi.getInstance().cancelNotice(noticeId,
						new CancelNoticeCallback(this));
	}

	protected void loadNotice(Long noticeId) {
		BusinessApi.getInstance().getNoticeDetail(noticeId,
				new NoticeDetailCallback(this));
	}
	
	private void applyPadding(TextView btn)
	{
		btn.setPadding((int)metrics.density*5, (int)metrics.density*5, (int)metrics.density*5, (int)metrics.density*5);
	}
	
	public static String formatTime(String format, long time) {
		String currentTime = "";
		if (time > 0) {
			Date currentDate = new Date(time);
			GregorianCalendar gCalendar = new GregorianCalendar();
			gCalendar.setTime(currentDate);
			SimpleDateFormat sdf = new SimpleDateFormat(format,
					new Locale("zh", "CN"));
			currentTime = sdf.format(gCalendar.getTime());
		}

		return currentTime;
	}
	
}
