package me.syrabex.view.adapter;

import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;
import me.syrabex.view.business.DepositTrustActivity;

/**
 * After the notice detail arrives, decides whether to open the deposit screen. Only the first
 * job's JobMoney is checked.
 */
class NoticeDetailOpenDeposit implements Runnable {
    final NoticeDetailCallback owner;
    private final GetNoticeDetailResponse response;

    NoticeDetailOpenDeposit(NoticeDetailCallback onTaskResult, GetNoticeDetailResponse response) {
        this.owner = onTaskResult;
        this.response = response;
    }

    @Override
    public void run() {
        // Null or empty Jobs does nothing at all, with no toast and no navigation.
        if (response.body.Jobs != null && response.body.Jobs.size() > 0 ) {
            long price = response.body.Jobs.get(0).JobMoney;
            // A price of zero or less shows a toast saying no deposit is needed.
            if (price > 0) {
                // The notice body goes into the shared AppState before the activity starts,
                // because the intent carries no extras.
                AppState.getInstance().currentNotice = response.body;
                Intent intent = new Intent();
                intent.setClass(owner.owner.activity, DepositTrustActivity.class);
                owner.owner.activity.startActivity(intent);
            } else {
                AppUtils.showToastWithDefault("", "您的通告报酬为0元,不需要预付订金");
            }
        }
    }
}
