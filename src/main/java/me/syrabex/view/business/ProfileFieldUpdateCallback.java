/*
 * Handles the reply to the company-intro update sent by ProfileFieldClickListener type 1. With
 * transport state 200 and body status 200, it copies the EditText's trimmed, newline-free text
 * into the cached current user, saves the cache and posts message 1. Any other outcome posts
 * message 2.
 */
package me.syrabex.view.business;

import android.widget.EditText;

import com.model.main.data.business.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ProfileFieldUpdateCallback implements TaskCallback {
    final ProfileFieldClickListener parent;
    private final EditText editText;

    ProfileFieldUpdateCallback(ProfileFieldClickListener parent, EditText editText) {
        this.parent = parent;
        this.editText = editText;
    }

    @Override
    public void onTaskResult(int state, BaseResponse record) {
        if (state==200){
            com.model.main.data.business.UpdateUserInfoResponse updateUserInfoResponse = (UpdateUserInfoResponse) record;
            // The server message is kept in currentCity, the text that DetailHandler's code 2
            // shows as a toast.
            parent.activity.currentCity = updateUserInfoResponse.msg;

            if (updateUserInfoResponse.status == 200){
                AppState.getInstance().currentUser.CompanyIntro = editText.getText().toString().trim().replaceAll("\n","");
                AppState.getInstance().saveUserCache();
                parent.activity.handler.sendEmptyMessage(1);
            }else{
                parent.activity.handler.sendEmptyMessage(2);
            }
        }else{
            parent.activity.currentCity = BNDetaileActivity.wfresult;
            parent.activity.handler.sendEmptyMessage(2);
        }
    }
}
