/*
 * Applies the server's reply after the user's head image is uploaded. The new image fields are
 * copied into both the current and the saved cached user only when ImageUtils.cropMode is 2. The
 * cache is then saved and message 19 reloads the photo view. A status other than 200, or a failed
 * request, shows a toast through message 2.
 */
package me.syrabex.view.model;

import me.syrabex.data.UserResponse;
import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.guest.ImageUtils;

class UserInfoCallback implements TaskCallback {
	
	final MDDetaileActivity activity;
	
	UserInfoCallback(MDDetaileActivity a) {
		activity = a;
	}
	
	@Override
	public void onTaskResult( int resultCode, BaseResponse response) {
		// The response is cast before resultCode is checked.
		UserResponse cr = (UserResponse) response;
		if (resultCode == 200) {
             activity.pendingText = cr.msg;
            if (cr.status == 200) {
             // When cropMode is not 2, a successful reply updates nothing and sends no message.
             if (ImageUtils.cropMode==2)
             {
                 AppState.getInstance().currentUser.HeadImg = cr.body.HeadImg;
                 AppState.getInstance().currentUser.HeadImgSquare = cr.body.HeadImgSquare;
                 AppState.getInstance().currentUser.HeadImgSrc = cr.body.HeadImgSrc;
                 // savedUser is updated along with currentUser, so both cached copies hold the
                 // same image URLs before the cache is saved.
                 AppState.getInstance().savedUser.HeadImg = cr.body.HeadImg;
                 AppState.getInstance().savedUser.HeadImgSquare = cr.body.HeadImgSquare;
                 AppState.getInstance().savedUser.HeadImgSrc = cr.body.HeadImgSrc;
                 
                 
                 AppState.getInstance().saveUserCache();

                 activity.panelHandler.sendEmptyMessage(19);
             }

            } else {
                activity.panelHandler.sendEmptyMessage(2);
             }
		} else {
			activity.pendingText = MDDetaileActivity.wfresult;
			activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
