/*
 * Posted when the follow request returned HTTP 200 with a non-200 body status; it toasts the
 * response's msg text.
 */
package me.syrabex.view;

import com.model.main.data.user.AddFriendResponse;
import me.syrabex.util.AppUtils;

class HomeAddFriendErrorRunnable implements Runnable {

    final HomeAddFriendCallback parent;
    private final AddFriendResponse response;

    HomeAddFriendErrorRunnable(HomeAddFriendCallback parent, AddFriendResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
