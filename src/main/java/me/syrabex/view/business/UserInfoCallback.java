/*
 * Handles the reply to a user-info update on the detail screen. With transport 200, body status
 * 200 and ImageUtils.cropMode at 2, it copies the three head-image fields from the response body
 * into currentUser and savedUser, saves the cache and posts code 1. With another crop mode it does
 * nothing. A non-200 body status or transport state posts 2, with the server or fallback text left
 * in currentCity.
 */
package me.syrabex.view.business;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UserResponse;
import me.syrabex.view.guest.ImageUtils;

class UserInfoCallback implements TaskCallback {
    final BNDetaileActivity activity;

    UserInfoCallback(BNDetaileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse record) {
        // The cast comes before the state check, so record must be a UserResponse or null even on
        // the failure path.
        UserResponse userInfoResult = (UserResponse) record;
        if (statusCode == 200) {
            activity.currentCity = userInfoResult.msg;
            if (userInfoResult.status == 200) {
                if (ImageUtils.cropMode == 2){
                    AppState.getInstance().currentUser.HeadImg = userInfoResult.body.HeadImg;
                    AppState.getInstance().currentUser.HeadImgSquare= userInfoResult.body.HeadImgSquare;
                    AppState.getInstance().currentUser.HeadImgSrc = userInfoResult.body.HeadImgSrc;
                    // Both user objects are updated so they hold the same head-image values when
                    // saveUserCache runs.
                    AppState.getInstance().savedUser.HeadImg = userInfoResult.body.HeadImg;
                    AppState.getInstance().savedUser.HeadImgSquare= userInfoResult.body.HeadImgSquare;
                    AppState.getInstance().savedUser.HeadImgSrc = userInfoResult.body.HeadImgSrc;
                    AppState.getInstance().saveUserCache();
                    activity.handler.sendEmptyMessage(1);
                }
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } else {
            activity.currentCity = BNDetaileActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }
}
