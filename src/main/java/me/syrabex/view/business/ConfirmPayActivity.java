/*
 * Pays an announcement's performers from three sources in a fixed order: deposit, then balance,
 * then Alipay for whatever remains. onCreate reads the amounts from the intent, splits them and
 * shows each part. Commit opens the payment-type popup when there is an Alipay share that is not
 * yet chosen, and otherwise opens the pay password dialog. Alipay runs on a worker thread, and
 * handler takes the messages that hide the popup, deliver the Alipay result and re-enable the
 * commit button.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.Order;

import me.syrabex.model_client.R;
import me.syrabex.util.AlipayHelper;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.widget.PayPasswordDialog;

/**
 * 确认支付艺人报酬：先用订金，再用余额（支付密码），不足部分用支付宝
 */
@SuppressLint("HandlerLeak")
public class ConfirmPayActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView numText;
	TextView needPayText;
	TextView depositText;
	TextView balanceText;
	TextView thirdPartyText;
	LinearLayout payTypeLayout;
	ImageView alipayCheck;
	RelativeLayout popLayout;
	TextView popOkButton;
	TextView popCancelButton;
	TextView commitButton;

	/** 0 隐藏弹层，1 支付宝结果，2 恢复确认按钮 */
	Handler handler = new ConfirmPayHandler(this);
	Notice notice;
	/** 支付宝支付完成前服务端返回的通告 */
	Notice pendingNotice;
	Order order;
	boolean useAlipay = false;
	Long noticeId;
	long totalNum;
	long needPayMoney;
	/** 本次用掉的订金 */
	long totalMoney;
	/** 本次用掉的余额 */
	long balanceMoney;
	/** 需第三方（支付宝）支付的部分 */
	long thirdPartyMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_pay);
		notice = (Notice) getIntent().getSerializableExtra("notice");
		noticeId = notice.NoticeID;
		// Missing extras default to zero; amounts are in cents, as the division by 100 for yuan
		// below shows.
		totalNum = getIntent().getLongExtra("totalNum", 0);
		needPayMoney = getIntent().getLongExtra("needPayMoney", 0);
		long deposit = getIntent().getLongExtra("depositMoney", 0);
		long balance = getIntent().getLongExtra("TotalAmount", 0);
		// Worked example: a need of 10000, a deposit of 3000 and a balance of 5000 give 3000 from
		// the deposit, min(5000, 7000) = 5000 from the balance, and 2000 left for Alipay. A
		// deposit above the need is capped at the need, which leaves nothing for the other two.
		totalMoney = Math.min(deposit, needPayMoney);
		balanceMoney = Math.min(balance, needPayMoney - totalMoney);
		thirdPartyMoney = needPayMoney - totalMoney - balanceMoney;

		backButton = (TextView) findViewById(R.id.btn_back);
		numText = (TextView) findViewById(R.id.txt_num);
		needPayText = (TextView) findViewById(R.id.txt_needPay);
		depositText = (TextView) findViewById(R.id.txt_deposit);
		balanceText = (TextView) findViewById(R.id.txt_balance);
		thirdPartyText = (TextView) findViewById(R.id.txt_thirdParty);
		payTypeLayout = (LinearLayout) findViewById(R.id.lly_payType);
		alipayCheck = (ImageView) findViewById(R.id.img_zfb);
		popLayout = (RelativeLayout) findViewById(R.id.rl_pop);
		popOkButton = (TextView) findViewById(R.id.pop_ok);
		popCancelButton = (TextView) findViewById(R.id.pop_cancel);
		commitButton = (TextView) findViewById(R.id.commit);

		numText.setText(totalNum + "人");
		// Cents divided by 100 give yuan, so 10000 is shown as 100.
		needPayText.setText(AppUtils.formatDecimal(needPayMoney / 100f) + "元");
		depositText.setText(AppUtils.formatDecimal(totalMoney / 100f) + "元");
		balanceText.setText(AppUtils.formatDecimal(balanceMoney / 100f) + "元");
		thirdPartyText.setText(AppUtils.formatDecimal(thirdPartyMoney / 100f) + "元");
		// With nothing left for Alipay, the payment type choice is hidden.
		if (thirdPartyMoney <= 0) {
			payTypeLayout.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new CancelPayClickListener(this));
		payTypeLayout.setOnClickListener(new PayTypeClickListener(this));
		popOkButton.setOnClickListener(new PopCloseClickListener(this));
		popCancelButton.setOnClickListener(new PopHideClickListener(this));
		commitButton.setOnClickListener(this);
	}

	/** 显示支付方式弹层，payType 0 为支付宝 */
	void refreshPopup(int payType) {
		// Any other payType clears the Alipay choice and its check mark, but the popup still
		// opens.
		useAlipay = payType == 0;
		alipayCheck.setVisibility(useAlipay ? View.VISIBLE : View.INVISIBLE);
		popLayout.setVisibility(View.VISIBLE);
	}

	/** 输入支付密码后支付 */
	void verifyPayPassword() {
		Dialog dialog = new PayPasswordDialog(this, R.style.MyDialog);
		dialog.show();
		// Only the dialog's own buttons can close it.
		dialog.setCanceledOnTouchOutside(false);
		EditText passwordEdit = (EditText) dialog.findViewById(R.id.edt_payPass);
		TextView okButton = (TextView) dialog.findViewById(R.id.alert_ok);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.alert_back);
		okButton.setOnClickListener(new PayConfirmClickListener(this, passwordEdit, dialog));
		cancelButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}

	void startAlipayPay() {
		// The order info is built on the calling thread; only the Alipay call runs on the new
		// thread.
		new Thread(new AlipayRunnable(this, AlipayHelper.getOrderInfo(order))).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Blocked against double taps, then restored a second later by message 2.
			commitButton.setClickable(false);
			handler.sendEmptyMessageDelayed(2, 1000);
			// Example: with a 2000 share for Alipay and no choice made yet, the popup opens with
			// Alipay preselected; once Alipay is chosen, or when there is no Alipay share, the
			// password dialog opens instead.
			if (thirdPartyMoney > 0 && !useAlipay) {
				refreshPopup(0);
			} else {
				verifyPayPassword();
			}
			break;
		default:
			break;
		}
	}
}
