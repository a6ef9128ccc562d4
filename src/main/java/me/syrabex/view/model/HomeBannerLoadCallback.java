/*
 * Handles the home page response that fills the banners, the announcement banners and the top
 * models. On a successful body it copies each non-empty list into the activity and signals
 * mainHandler with 1 and then 3. A refused body puts its msg in pendingText and signals 2. After
 * either outcome it shows the profile-completion dialog once if pendingFlags is 1; otherwise it
 * opens the header-image upload screen when the current user has none.
 */
package me.syrabex.view.model;

import android.content.Intent;

import com.model.main.data.model.GetFirstPageResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class HomeBannerLoadCallback implements TaskCallback
{

    HomeBannerLoadCallback(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rawResult)
    {
        GetFirstPageResponse result = (GetFirstPageResponse)rawResult;
        if(statusCode == 200)
        {
            if(result.status == 200)
            {
                // A list is replaced only when the response has items. A response with no banners
                // but two notices keeps the old banners and swaps in the two notices.
                if(result.body.banners.size() > 0)
                {
                    activity.banners.clear();
                    activity.banners.addAll(result.body.banners);
                }
                if(result.body.banners_notice.size() > 0)
                {
                    activity.announcementBanners.clear();
                    activity.announcementBanners.addAll(result.body.banners_notice);
                }
                activity.mainHandler.sendEmptyMessage(1);
                if(result.body.top_models.size() > 0)
                {
                    activity.modelUsers.clear();
                    activity.modelUsers.addAll(result.body.top_models);
                }
                activity.mainHandler.sendEmptyMessage(3);
            } else
            {
                activity.pendingText = result.msg;
                activity.mainHandler.sendEmptyMessage(2);
            }
            if(AppState.getInstance().pendingFlags == 1)
            {
                // The flag is cleared before the dialog is queued, so later home loads do not show
                // the dialog again.
                AppState.getInstance().pendingFlags = 0;
                activity.runOnUiThread(new PerfectProfileDialogTask(this));
            } else
            if(AppState.instance.currentUser.HeadBackImg == null)
            {
                Intent intent = new Intent();
                intent.setClass(MDHomeActivity.mContext, UploadHeadbackActivity.class);
                activity.startActivity(intent);
                return;
            }
        } else
        {
            // A non-200 statusCode skips both the dialog and the upload check, and reports
            // wfresult through message 2.
            activity.pendingText = MDHomeActivity.wfresult;
            activity.mainHandler.sendEmptyMessage(2);
            return;
        }
    }

    final MDHomeActivity activity;
}
