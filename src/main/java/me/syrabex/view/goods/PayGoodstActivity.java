/*
 * Buys AppState's goods at the price of its first config; all amounts are in cents and shown
 * divided by 100. The balance is requested from getMyMoney with MyMoneyCallback, and message 1 on
 * uiHandler then splits the price: balance first, the rest to the picked channel. The pay button
 * asks for the payment password and hands it to PasswordConfirmListener. Alipay results return on
 * alipayHandler, and WeChat results return through WxPayRespHandler, which is set on
 * WXPayEntryActivity before the request.
 */
package me.syrabex.view.goods;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.model.main.data.order.PayNoticePledgeV2Response;
import com.model.main.entities.Goods;
import com.model.main.entities.GoodsConfig;
import com.model.main.entities.Order;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.syrabex.api.AppState;
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AlipayHelper;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.pay.PayResult;
import me.syrabex.view.wxapi.WXPayEntryActivity;
import me.syrabex.widget.MessageDialog;
import me.syrabex.widget.PayPasswordDialog;

/**
 * 购买商品：余额抵扣，其余用支付宝或微信支付
 */
@SuppressLint("HandlerLeak")
public class PayGoodstActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView titleText;
	TextView priceText;
	TextView balanceText;
	TextView otherPayText;
	TextView alipayButton;
	TextView weixinButton;
	TextView payButton;
	Goods goods;
	GoodsConfig config;
	/**
	 * Boxed and null until a balance is stored; message 1 unboxes it, so it must be set first.
	 */
	Long balance;
	long balanceDeduction;
	long otherPayAmount;
	/**
	 * Only the label of the remaining amount; switching channels recomputes nothing.
	 */
	String payChannel = "支付宝";
	Order order;
	String errorMsg;

	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Example: a price of 2500 with a balance of 1000 deducts 1000 and leaves 1500,
				// that is 10 and 15 yuan. A balance above the price deducts the whole price and
				// leaves 0.
				balanceDeduction = Math.min(balance, config.Price);
				otherPayAmount = config.Price - balanceDeduction;
				showAmounts();
				break;
			case 2:
				AppUtils.showToastWithDefault("", errorMsg);
				break;
			// Shows the message and then closes this page instead of staying on it.
			case 406:
				AppUtils.showToastWithDefault("", errorMsg);
				exitActivity(PayGoodstActivity.this);
				break;
			default:
				break;
			}
		}
	};

	Handler alipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String resultStatus = new PayResult((String) msg.obj).getResultStatus();
				// 9000 opens the success dialog, 8000 says the result is being confirmed, and any
				// other status reports failure.
				if (TextUtils.equals(resultStatus, "9000")) {
					showSuccessDialog();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					AppUtils.showToastWithDefault("", "支付结果确认中");
				} else {
					AppUtils.showToastWithDefault("", "支付失败");
				}
				// The order is reported on every outcome, so order must be set before
				// startAlipayPay.
				OrderManager.getInstance().notifyByApp(order.MOID);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_goods);
		goods = AppState.getInstance().goods;
		config = goods.Configs.get(0);
		// Until the balance arrives, the whole price is shown as the channel's share and the
		// balance part as 0.
		otherPayAmount = config.Price;
		backButton = (TextView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		priceText = (TextView) findViewById(R.id.txt_price);
		balanceText = (TextView) findViewById(R.id.txt_balance);
		otherPayText = (TextView) findViewById(R.id.txt_otherPay);
		alipayButton = (TextView) findViewById(R.id.btn_zfb);
		weixinButton = (TextView) findViewById(R.id.btn_wx);
		payButton = (TextView) findViewById(R.id.btn_comit);
		titleText.setText(goods.Title);
		priceText.setText(AppUtils.formatDecimal(config.Price / 100f) + "元");
		showAmounts();
		backButton.setOnClickListener(this);
		alipayButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		OrderManager.getInstance().getMyMoney(null, new MyMoneyCallback(this));
	}

	private void showAmounts() {
		balanceText.setText("余额支付 " + AppUtils.formatDecimal(balanceDeduction / 100f) + "元");
		otherPayText.setText(payChannel + "支付 " + AppUtils.formatDecimal(otherPayAmount / 100f) + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_zfb:
			payChannel = "支付宝";
			showAmounts();
			break;
		case R.id.btn_wx:
			payChannel = "微信";
			showAmounts();
			break;
		case R.id.btn_comit:
			Dialog dialog = new PayPasswordDialog(this, R.style.MyDialog);
			// The dialog's views are looked up after show(), because a Dialog builds its content
			// in onCreate during its first show.
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			EditText passwordEdit = (EditText) dialog.findViewById(R.id.edt_payPass);
			TextView okButton = (TextView) dialog.findViewById(R.id.alert_ok);
			TextView cancelButton = (TextView) dialog.findViewById(R.id.alert_back);
			okButton.setOnClickListener(new PasswordConfirmListener(this, passwordEdit, dialog));
			cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
			break;
		default:
			break;
		}
	}

	void showSuccessDialog() {
		MessageDialog dialog = new MessageDialog(this, R.style.MyDialog, "", "购买成功");
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView okButton = (TextView) dialog.findViewById(R.id.bt_ok);
		okButton.setOnClickListener(new FinishAllListener(this, dialog));
	}

	void startAlipayPay() {
		AlipayHelper.pay(this, alipayHandler, AlipayHelper.getOrderInfo(order));
	}

	void startWeixinPay(PayNoticePledgeV2Response.WeixinBody body) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, body.appid);
		// registerApp uses the appid from the server body, the same one placed in the request.
		api.registerApp(body.appid);
		PayReq req = new PayReq();
		req.appId = body.appid;
		req.partnerId = body.partnerid;
		req.prepayId = body.prepayid;
		req.packageValue = body.packageValue;
		req.nonceStr = body.noncestr;
		req.timeStamp = body.timestamp;
		req.sign = body.sign;
		// The static payHandler is set before sendReq so that the entry activity finds it when the
		// result returns.
		WXPayEntryActivity.payHandler = new WxPayRespHandler(this);
		api.sendReq(req);
	}
}
