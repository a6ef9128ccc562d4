/*
 * Handles ConfirmPayActivity's messages on the handler's thread. Code 1 carries the Alipay result
 * string from AlipayRunnable, code 2 makes the commit button clickable again, and code 0 hides the
 * rl_pop panel (PopHideClickListener posts it with a delay). Status "9000" shows a success toast,
 * promotes pendingNotice (set by PayResultListener before the Alipay call) to notice and
 * AppState.currentNotice, and finishes with result -1, which the caller receives as RESULT_OK.
 * Status "8000" only shows a "confirming result" toast and keeps the screen open, and any other
 * status shows a failure toast.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.syrabex.model_client.R;
import me.syrabex.view.pay.PayResult;
import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ConfirmPayHandler extends Handler {

    final ConfirmPayActivity activity;

    ConfirmPayHandler(ConfirmPayActivity activity1) {
        activity = activity1;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            // Unknown codes are ignored. Unlike the other handlers here, this one never calls the
            // base handleMessage.
            default:
                return;

            case 1: // '\001'
                PayResult result = new PayResult((String) message.obj);
                String memo = result.getMemo();
                System.out.println(memo);

                String resultStatus = result.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(ConfirmPayActivity.mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.notice = activity.pendingNotice;
                    AppState.getInstance().currentNotice =
                            activity.notice;
                    Intent intent = new Intent();
                    activity.setResult(-1, intent);
                    activity.finish();
                    AppUtils.showToastWithDefault(null, null);
                    return;
                }
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(ConfirmPayActivity.mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(ConfirmPayActivity.mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                ((TextView) activity.findViewById(R.id.commit))
                        .setClickable(true);
                return;

            case 0: // '\0'
                activity.findViewById(R.id.rl_pop).setVisibility(View.GONE);
                break;

        }
    }
}
