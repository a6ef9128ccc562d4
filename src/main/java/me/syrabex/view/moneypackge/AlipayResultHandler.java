/*
 * Turns the raw Alipay result string from AlipayPayRunnable into user feedback. The status code
 * picks a toast, and success also closes the activity. Every outcome then asks OrderManager to
 * notify about the activity's current order.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import me.syrabex.api.OrderManager;
import me.syrabex.view.pay.PayResult;

class AlipayResultHandler extends Handler {
    final RechargeActivity activity;

    AlipayResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // PayResult splits the raw string, and getResultStatus gives the code compared
                // below. "9000" toasts success and finishes, "8000" toasts pending, and anything
                // else, null included, toasts failure.
                PayResult payResult = new PayResult((String) msg.obj);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                System.out.println(resultInfo);
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT)
                            .show();
                    activity.finish();
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他值判断为支付失败

                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();

                    }
                }
                // This runs after all three outcomes, so activity.order must already hold the
                // order that RechargeCallback set before startAlipay.
                OrderManager.getInstance().notifyByApp(activity.order.MOID);
                break;
            }
            default:
                break;
        }
    }
}
