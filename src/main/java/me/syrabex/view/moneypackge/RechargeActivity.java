/*
 * Tops up the balance with an amount typed by the user, paid through Alipay or WeChat Pay. Either
 * pay button checks and scales the amount, shows a wait dialog and asks OrderManager for a
 * recharge, with RechargeCallback getting the answer. startAlipay pays the order held in the order
 * field on a new thread. startWeixinPay builds a WeChat PayReq from a server-provided body and
 * routes WeChat's reply to WeChatResponseHandler.
 */
package me.syrabex.view.moneypackge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.model.main.data.order.PayNoticePledgeV2Response;
import com.model.main.entities.Order;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AlipayHelper;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.wxapi.WXPayEntryActivity;

/**
 * 充值
 */
@SuppressLint("HandlerLeak")
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView alipayButton;
	TextView weixinButton;
	EditText moneyEdit;
	String payNote;
	/**
	 * Holds the label of the last pay button tapped; recharge sets it before sending the request.
	 */
	String paymentMethod;
	PayNoticePledgeV2Response.WeixinBody weixinBody;
	Order order;
	Handler handler = new AlipayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge);
		backButton = (TextView) findViewById(R.id.btn_back);
		alipayButton = (TextView) findViewById(R.id.btn_zfb);
		weixinButton = (TextView) findViewById(R.id.btn_wx);
		moneyEdit = (EditText) findViewById(R.id.edt_money);
		backButton.setOnClickListener(this);
		alipayButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_zfb:
			recharge("支付宝");
			break;
		case R.id.btn_wx:
			recharge("微信");
			break;
		default:
			break;
		}
	}

	private void recharge(String method) {
		// A blank field stops here with a toast; any other text must parse as a decimal for the
		// next step.
		if (moneyEdit.getText().toString().trim().equals("")) {
			AppUtils.showToastWithDefault("", "请输入充值金额");
			return;
		}
		paymentMethod = method;
		// Moves the decimal point two places right and drops the rest, so 12.5 becomes 1250 and
		// 0.129 becomes 12.
		long amount = new BigDecimal(moneyEdit.getText().toString().trim()).movePointRight(2).longValue();
		startWaitDialog();
		OrderManager.getInstance().recharge(amount, paymentMethod, null, new RechargeCallback(this));
	}

	void startAlipay() {
		// Reads the order field, so it must hold the recharge order before this call.
		new Thread(new AlipayPayRunnable(this, AlipayHelper.getOrderInfo(order))).start();
	}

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
		// Set before sendReq so that WXPayEntryActivity, which WeChat opens after paying, delivers
		// the result to this screen's handler.
		WXPayEntryActivity.payHandler = new WeChatResponseHandler(this);
		api.sendReq(req);
	}
}
