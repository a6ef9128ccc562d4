/*
 * Handles a model-detail result. On success it stores the model in AppState and opens
 * ModelHomePageActivity with the model's UserID; body errors and other HTTP codes are posted as
 * the matching error runnables.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetModelDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.ModelHomePageActivity;

class ModelDetailResultListener implements TaskCallback {
    final AlbumManager requestManager;
    private final Activity activity;
    private final boolean finishAfterStart;

    ModelDetailResultListener(AlbumManager requestManager,
                              Activity activity, boolean finishAfterStart) {
        this.requestManager = requestManager;
        this.activity = activity;
        this.finishAfterStart = finishAfterStart;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseResponse) {
        // Only the HTTP code is tested, so a caller must not deliver 200 with a null response; a
        // null would fail at response.status.
        if (statusCode == 200) {
            GetModelDetailResponse response = (GetModelDetailResponse) baseResponse;
            if(response.status == 200) {
                // Unlike the error branches, this success branch runs directly on the thread that
                // delivered the result rather than through runOnUiThread.
                AppState.getInstance().dismissOnUiThread(activity);
                // The same body object becomes both currentModel and selectedUser. currentModel
                // has to be set before the UserID extra is read from it.
                AppState.getInstance().currentModel = response.body;
                AppState.getInstance().selectedUser = response.body;
                Intent intent = new Intent();
                intent.setClass(activity, ModelHomePageActivity.class);
                intent.putExtra("userId", AppState.getInstance().currentModel.UserID);
                // With finishAfterStart true, the new screen replaces the current activity. With
                // false, the current activity stays and gets request code 123 back in
                // onActivityResult.
                if (finishAfterStart) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivityForResult(intent,123);
                }
            } else {
                activity.runOnUiThread(new ModelDetailErrorRunnable(ModelDetailResultListener.this, activity, response));
            }
        } else {
            activity.runOnUiThread(new ModelDetailNetworkErrorRunnable(ModelDetailResultListener.this, activity));
        }
    }
}
