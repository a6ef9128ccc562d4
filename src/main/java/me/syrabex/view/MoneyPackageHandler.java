/*
 * Applies wallet results on the handler's thread. what 1 shows the deposit and balance, what 2
 * toasts pendingAction, and what 406 toasts it and then leaves the activity. Any other value falls
 * through to the base handler.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import me.syrabex.util.AppUtils;

class MoneyPackageHandler extends Handler {

    final MoneyPackgeActivity activity;

    MoneyPackageHandler(MoneyPackgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Stored amounts are divided by 100 before formatting. For example, a
                // depositAmount of 12345 becomes 123.45, followed by the yuan label and padding
                // spaces.
                activity.depositText.setText(AppUtils.formatDecimal(activity.depositAmount.longValue() / 100.0F) + "元    ");
                activity.balanceText.setText(AppUtils.formatDecimal(activity.bodyAmount.longValue() / 100.0F) + "元    ");
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.pendingAction);
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.pendingAction);
                activity.exitActivity(activity);
                break;
        }
        super.handleMessage(msg);
    }

}
