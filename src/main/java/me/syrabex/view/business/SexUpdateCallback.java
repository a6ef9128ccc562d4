/*
 * Handles the reply to the gender update sent by GenderItemClickListener. With transport 200 and
 * body status 200, it stores a value taken from the chosen list label in the cached user, saves
 * the cache and posts message 1. Any other outcome posts 2, with the server or fallback text in
 * currentCity.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class SexUpdateCallback implements TaskCallback {
    final GenderItemClickListener listener;
    private final int position;

    SexUpdateCallback(GenderItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onTaskResult(int state, BaseResponse record) {
        if (state==200){
            com.model.main.data.business.UpdateUserInfoResponse updateUserInfoResponse = (UpdateUserInfoResponse) record;
            listener.activity.currentCity = updateUserInfoResponse.msg;

            if (updateUserInfoResponse.status == 200){
                // Stores the label at position minus its last character, so a two-character label
                // keeps only its first character. An empty label would make substring throw.
                AppState.getInstance().currentUser.Sex = listener.activity.sexNames.get(position).substring(0,listener.activity.sexNames.get(position).length()-1);
                AppState.getInstance().saveUserCache();
                listener.activity.handler.sendEmptyMessage(1);
            }else{
                listener.activity.handler.sendEmptyMessage(2);
            }
        }else{
            listener.activity.currentCity = BNDetaileActivity.wfresult;
            listener.activity.handler.sendEmptyMessage(2);
        }
    }
}
