/*
 * Handles the album list result for the home page. It posts HomeAlbumsListUpdater,
 * HomeAlbumsErrorToast or HomeAlbumsHideLoading to the UI thread depending on whether the HTTP
 * code and the body status are 200.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class HomeAlbumsListCallback implements TaskCallback {

    final ModelHomePageBaseActivity activity;

    HomeAlbumsListCallback(ModelHomePageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse data) {
        // loading is cleared before any branch, on the calling thread, so it is reset on success,
        // error and HTTP failure alike.
        activity.loading = false;

        final GetAlbumsSetListResponse response = (GetAlbumsSetListResponse) data;
        if (statusCode == 200) {
            if (response.status == 200) {
                activity.runOnUiThread(new HomeAlbumsListUpdater(this, response));
            } else {
                activity.runOnUiThread(new HomeAlbumsErrorToast(this, response));
            }
        } else {
            activity.runOnUiThread(new HomeAlbumsHideLoading(this));
        }
    }


}
