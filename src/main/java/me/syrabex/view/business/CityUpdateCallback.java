/*
 * Receives the result of a city update for the detail screen. With transport state 200 and body
 * status 200, it stores the city in the cached current user, saves the cache and posts message 10.
 * Every other outcome posts message 2.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CityUpdateCallback implements TaskCallback {
    final BNDetaileActivity activity;
    private final String city;

    CityUpdateCallback(BNDetaileActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onTaskResult(int state, BaseResponse record) {
        if (state==200){
            com.model.main.data.business.UpdateUserInfoResponse updateUserInfoResponse = (UpdateUserInfoResponse) record;
            // The server message is kept in currentCity because that is the text DetailHandler's
            // code 2 shows as a toast.
            activity.currentCity = updateUserInfoResponse.msg;

            if (updateUserInfoResponse.status == 200){
                AppState.getInstance().currentUser.City = city;
                AppState.getInstance().saveUserCache();
                activity.handler.sendEmptyMessage(10);
            }else{
                activity.handler.sendEmptyMessage(2);
            }
        }else{
            activity.currentCity = BNDetaileActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }
}
