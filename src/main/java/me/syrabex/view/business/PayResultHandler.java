/*
 * Handles the Alipay result message, code 1, whose obj is the raw result string, and parses it
 * with PayResult. Status 9000 shows success, finishes the announcement send and preview screens,
 * and ends the pay screen with a success result. Status 8000 shows a still-confirming toast, and
 * any other status shows a failure toast; other message codes are ignored.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import me.syrabex.util.AppUtils;
import me.syrabex.view.pay.PayResult;

class PayResultHandler extends Handler {
    final PayWorkActivity activity;

    PayResultHandler(PayWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            PayResult payResult = new PayResult((String) msg.obj);
            String resultInfo = payResult.getResult();
            // Prints the parsed result text to standard output; nothing below depends on it.
            System.out.println(resultInfo);

            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(PayWorkActivity.mContext, "支付成功", Toast.LENGTH_SHORT).show();
                // Both static instance fields are read without null checks, so the send and
                // preview screens must still have set them when payment succeeds.
                SendAnnouncementActivity.instance.finish();
                BNMyAnnouncementPreviewActivity.instance.finish();
                AppUtils.showToastWithDefault(null, null);

                activity.finishWithResult(true);
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(PayWorkActivity.mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // Neither the pending branch nor the failure branch finishes the pay screen.
                    Toast.makeText(PayWorkActivity.mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
        }
    }
}
