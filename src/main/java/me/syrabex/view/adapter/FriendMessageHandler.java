/*
 * Turns the codes sent by AddFriendCallback and DeleteFriendCallback into UI on the looper it was
 * created on. Every handled code toasts adapter.message, and codes 4 and 5 also set clickedImage
 * to the followed or unfollowed icon. Any other code is ignored.
 */
package me.syrabex.view.adapter;

import android.os.Handler;
import android.os.Message;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class FriendMessageHandler extends Handler {
    final FriendListAdapter adapter;

    FriendMessageHandler(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                AppUtils.showToastWithDefault("", adapter.message);
                break;
            case 4:
                AppUtils.showToastWithDefault("", adapter.message);
                adapter.clickedImage.setImageResource(R.drawable.gz_re);
                break;
            case 5:
                AppUtils.showToastWithDefault("", adapter.message);
                adapter.clickedImage.setImageResource(R.drawable.jy_gr);
                break;
            case 406:
                AppUtils.showToastWithDefault("", adapter.message);
                break;
        }
    }
}
