/*
 * Handles the reply to a photo upload on the authentication screen, where the static
 * ImageUtils.cropMode decides where the returned url goes. Mode 2 sets IdentityUrl and posts code
 * 1, and mode 3 sets CompanyLicenseUrl and posts code 3. Both save the cache and set arg1 to 1,
 * and other modes do nothing. A non-200 transport state or body status posts code 3 with arg1 left
 * at 0.
 */
package me.syrabex.view.business;

import android.os.Message;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.StringResponse;
import me.syrabex.view.guest.ImageUtils;

class UploadUrlCallback implements TaskCallback {
    final BNAuthenticationActivity activity;

    UploadUrlCallback(BNAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(final int state, BaseResponse record) {
        // The cast comes before the state check, so record must be a StringResponse or null on
        // every path.
        StringResponse stringPhotoResponse = (StringResponse) record;
        if (state == 200) {
            activity.imagePath = stringPhotoResponse.msg;

            if (stringPhotoResponse.status == 200){
                if (ImageUtils.cropMode == 2){
                    AppState.getInstance().currentUser.IdentityUrl = stringPhotoResponse.body;
                    AppState.getInstance().saveUserCache();
                    Message message = new Message();
                    message.what = 1;
                    // arg1 = 1 tells UploadHandler to skip loading the image and only hide the
                    // upload layout.
                    message.arg1 = 1;
                    activity.handler.sendMessage(message);
                }else if (ImageUtils.cropMode == 3){
                    AppState.getInstance().currentUser.CompanyLicenseUrl = stringPhotoResponse.body;
                    AppState.getInstance().saveUserCache();
                    Message message = new Message();
                    message.what = 3;
                    message.arg1 = 1;
                    activity.handler.sendMessage(message);
                }
            }else{
                activity.handler.sendEmptyMessage(3);
            }
        } else {
            activity.imagePath = BNAuthenticationActivity.wfresult;
            activity.handler.sendEmptyMessage(3);
        }
    }
}
