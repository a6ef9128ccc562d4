/*
 * Lets the notice publisher prepay a deposit that is a configured percentage of the total job pay,
 * split between the account balance and Alipay or WeChat. onCreate sums each job's money times its
 * headcount into jobTotalFee, builds the percent options and clicks the first one, then asks
 * OrderManager for the balance. refreshPayState turns payTotal, the balance checkbox, balance and
 * payMethod into thirdPartyPaid. confirmPay and doPay read both amounts, so the state must be
 * recomputed whenever any of those inputs change. The skip extra decides whether leaving asks for
 * confirmation first.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.data.order.PayNoticePledgeV2Response;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.Order;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AlipayHelper;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.NoticeJobAdapter2;
import me.syrabex.view.wxapi.WXPayEntryActivity;
import me.syrabex.widget.ConfirmDialog;
import me.syrabex.widget.PayPasswordDialog;

/**
 * 通告订金托管：按比例预付订金，先用余额，其余用支付宝或微信
 */
@SuppressLint("HandlerLeak")
public class DepositTrustActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	ListView jobListView;
	TextView totalText;
	LinearLayout percentLayout;
	TextView payAmountText;
	TextView balanceText;
	CheckBox selectCheckBox;
	TextView alipayButton;
	TextView weixinButton;
	TextView thirdPartyText;
	TextView payButton;

	/** 支付宝支付结果 */
	Handler noticeHandler = new AliPayResultHandler(this);
	/** 1 余额已取得，2 提示 channelName */
	Handler uiHandler = new DepositTrustMoneyHandler(this);
	/**
	 * Shared by the buttons of both the success dialog and the skip dialog.
	 */
	private View.OnTouchListener touchListener = new TextTouchHighlightListener(this);

	/**
	 * Taken from AppState.currentNotice in onCreate, which reads notice.Jobs straight away, so it
	 * must be set before this screen opens.
	 */
	Notice notice;
	/** 通告报酬总额（分） */
	Long jobTotalFee = 0L;
	/** 余额（分） */
	Long balance;
	/** 服务端返回的提示 */
	String channelName;
	Order order;
	/** 选中的比例对应的订金（分） */
	long payTotal;
	/** 需第三方支付的部分（分） */
	long thirdPartyPaid;
	/** 第三方支付方式：支付宝 / 微信 */
	String payMethod = "支付宝";
	ImageView checkedPercentIcon;
	TextView checkedPercentText;
	/**
	 * Read from the "skip" extra, default 0. A value of 1 makes the back button show
	 * showSkipDialog instead of finishing.
	 */
	int skip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_trust);
		notice = AppState.getInstance().currentNotice;
		skip = getIntent().getIntExtra("skip", 0);

		backButton = (TextView) findViewById(R.id.btn_back);
		jobListView = (ListView) findViewById(R.id.list_jobs);
		totalText = (TextView) findViewById(R.id.txt_total);
		percentLayout = (LinearLayout) findViewById(R.id.lly_percent);
		payAmountText = (TextView) findViewById(R.id.txt_payAmount);
		balanceText = (TextView) findViewById(R.id.txt_balance);
		selectCheckBox = (CheckBox) findViewById(R.id.check_balance);
		alipayButton = (TextView) findViewById(R.id.btn_zfb);
		weixinButton = (TextView) findViewById(R.id.btn_wx);
		thirdPartyText = (TextView) findViewById(R.id.txt_thirdParty);
		payButton = (TextView) findViewById(R.id.btn_pay);

		// With no jobs, jobTotalFee stays 0 and the job list gets no adapter.
		if (notice.Jobs != null) {
			for (NoticeJob job : notice.Jobs) {
				// Amounts are in fen. For example, jobs of 50000 × 2 and 30000 × 1 give 130000,
				// shown as 1300元.
				jobTotalFee += job.JobMoney * job.JobNumber;
			}
			jobListView.setAdapter(new NoticeJobAdapter2(notice.Jobs, this, jobListView));
		}
		totalText.setText(AppUtils.formatDecimal(jobTotalFee / 100f) + "元");
		addPercentOptions();

		backButton.setOnClickListener(this);
		selectCheckBox.setOnClickListener(this);
		alipayButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		payButton.setOnClickListener(this);

		// The reply is asynchronous, so balance stays null until it arrives. Until then
		// refreshPayState treats a null balance as nothing to deduct.
		OrderManager.getInstance().getMyMoney(notice.NoticeID, new GetMyMoneyCallback(this));
	}

	/** 订金比例选项（城市配置的 depositPercent，如 "30" 表示 30%），默认选第一个 */
	private void addPercentOptions() {
		// Each entry must parse as an integer. A null or empty list adds no options, so nothing is
		// preselected.
		List<String> percents = AppState.getInstance().citysConfig.depositPercent;
		View first = null;
		for (int i = 0; percents != null && i < percents.size(); i++) {
			LinearLayout option = new LinearLayout(this);
			ImageView icon = new ImageView(this);
			icon.setImageResource(R.drawable.percent_uncheck);
			TextView text = new TextView(this);
			text.setText(percents.get(i) + "%");
			option.addView(icon);
			option.addView(text);
			// The listener gets the percentage as a fraction ("30" becomes 0.3f), the option index
			// and the text size.
			option.setOnClickListener(new PercentSelectListener(this, icon, text,
					Integer.parseInt(percents.get(i)) / 100f, i, (int) text.getTextSize()));
			percentLayout.addView(option);
			if (first == null) {
				first = option;
			}
		}
		if (first != null) {
			// performClick runs the first option's listener as if tapped, so a default percentage
			// is chosen.
			first.performClick();
		}
	}

	/** 显示选中比例的订金金额 */
	void showPayAmount(int index, String amount, int width) {
		payAmountText.setText(amount);
	}

	/** 余额抵扣后，计算需第三方支付的部分 */
	void refreshPayState() {
		// The balance is used only when the checkbox is ticked and the balance is known. It never
		// covers more than payTotal, so thirdPartyPaid is never negative.
		long accountPaid = 0;
		if (selectCheckBox.isChecked() && balance != null) {
			accountPaid = Math.min(balance, payTotal);
		}
		// For example, payTotal 39000 with a ticked balance of 10000 leaves 29000 for Alipay or
		// WeChat. A balance of 50000 leaves 0.
		thirdPartyPaid = payTotal - accountPaid;
		thirdPartyText.setText(payMethod + "支付 " + AppUtils.formatDecimal(thirdPartyPaid / 100f) + "元");
	}

	/** 用余额时先输入支付密码 */
	private void confirmPay() {
		// A payTotal of 0 or less means no percentage has been chosen yet.
		if (payTotal <= 0) {
			AppUtils.showToastWithDefault("", "请选择订金比例");
			return;
		}
		// This difference is the balance part. Any positive balance part needs the pay password,
		// checked by PasswordConfirmListener. A purely third-party payment calls doPay with a null
		// password.
		if (payTotal - thirdPartyPaid > 0) {
			Dialog dialog = new PayPasswordDialog(this, R.style.MyDialog);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			EditText passwordEdit = (EditText) dialog.findViewById(R.id.edt_payPass);
			TextView okButton = (TextView) dialog.findViewById(R.id.alert_ok);
			TextView cancelButton = (TextView) dialog.findViewById(R.id.alert_back);
			okButton.setOnClickListener(new PasswordConfirmListener(this, passwordEdit, dialog));
			cancelButton.setOnClickListener(new DialogDismissListener2(this, dialog));
		} else {
			doPay(null);
		}
	}

	void doPay(String password) {
		// The percentage is recovered from the amounts. For example, 39000 of 130000 gives
		// round(30.0) = 30.
		int percent = Math.round(payTotal * 100f / jobTotalFee);
		// Sends the balance part, the third-party part and the total. The pay method is sent only
		// when some part is left for a third party.
		OrderManager.getInstance().payNoticePledge(notice.NoticeID, password, percent, payTotal - thirdPartyPaid,
				thirdPartyPaid, payTotal, thirdPartyPaid > 0 ? payMethod : null, new PayNoticeCallback(this));
	}

	void startAlipayPay() {
		// The order info is built from the order field on the calling thread, and only the Alipay
		// call itself runs on the new thread.
		new Thread(new AliPayRunnable(this, AlipayHelper.getOrderInfo(order))).start();
	}

	/**
	 * Copies each field of the server's WeChat body into a PayReq. The app is registered with the
	 * same appid first.
	 */
	void startWeixinPay(PayNoticePledgeV2Response.WeixinBody body) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, body.appid);
		api.registerApp(body.appid);
		PayReq req = new PayReq();
		req.appId = body.appid;
		req.partnerId = body.partnerid;
		req.prepayId = body.prepayid;
		req.packageValue = body.packageValue;
		req.nonceStr = body.noncestr;
		req.timeStamp = body.timestamp;
		req.sign = body.sign;
		// Installed in the static field before sendReq, so a result delivered through
		// WXPayEntryActivity can reach this screen.
		WXPayEntryActivity.payHandler = new WeChatPayResultHandler(this);
		api.sendReq(req);
	}

	/** 订金支付成功：去挑选艺人，或完成 */
	void showPaySuccess() {
		// Neither the back key nor an outside touch closes this dialog, so the user must choose
		// one of its two buttons.
		final Dialog alert = new ConfirmDialog(this, R.style.MyDialog);
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		alert.setCancelable(false);
		TextView title = (TextView) alert.findViewById(R.id.alert_title);
		title.setText("支付成功");
		TextView message = (TextView) alert.findViewById(R.id.alert_message);
		message.setText("订金已托管，现在去挑选艺人吧！");
		TextView btnOk = (TextView) alert.findViewById(R.id.alert_ok);
		btnOk.setText("挑选艺人");
		btnOk.setOnClickListener(new SelectMDListener(this, alert));
		TextView btnBack = (TextView) alert.findViewById(R.id.alert_back);
		btnBack.setText("完成");
		btnBack.setOnClickListener(new DepositTrustFinishListener(this, alert));
		btnOk.setOnTouchListener(touchListener);
		btnBack.setOnTouchListener(touchListener);
	}

	/** 刚发布的通告：稍后再付订金 */
	private void showSkipDialog() {
		// setCancelable is not called here, so the back key can still close this dialog, unlike
		// the success dialog.
		final Dialog alert = new ConfirmDialog(this, R.style.MyDialog);
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		TextView title = (TextView) alert.findViewById(R.id.alert_title);
		title.setText("通告提示");
		TextView message = (TextView) alert.findViewById(R.id.alert_message);
		message.setText("暂不支付订金？您可以稍后在通告详情中支付。");
		TextView btnOk = (TextView) alert.findViewById(R.id.alert_ok);
		btnOk.setText("暂不支付");
		btnOk.setOnClickListener(new DepositTrustFinishListener(this, alert));
		TextView btnBack = (TextView) alert.findViewById(R.id.alert_back);
		btnBack.setText("继续支付");
		btnBack.setOnClickListener(new DialogDismissListener2(this, alert));
		btnOk.setOnTouchListener(touchListener);
		btnBack.setOnTouchListener(touchListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			if (skip == 1) {
				showSkipDialog();
			} else {
				finish();
			}
			break;
		// Ticking or unticking the balance changes the split, so it is recomputed at once.
		case R.id.check_balance:
			refreshPayState();
			break;
		case R.id.btn_zfb:
			payMethod = "支付宝";
			refreshPayState();
			break;
		case R.id.btn_wx:
			payMethod = "微信";
			refreshPayState();
			break;
		case R.id.btn_pay:
			confirmPay();
			break;
		default:
			break;
		}
	}
}
