package me.syrabex.view;

import com.model.main.data.business.GetMyAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumListTaskCallback implements TaskCallback {
    final BNPhotoActivity activity;

    AlbumListTaskCallback(BNPhotoActivity paramBNPhotoActivity) {
        activity = paramBNPhotoActivity;
    }

    public void onTaskResult(int errCode, BaseResponse result) {
        if (errCode == 200) {
            GetMyAlbumsListResponse res = (GetMyAlbumsListResponse) result;
            activity.resultMsg = res.msg;
            if (res.status == 200) {
                BNPhotoActivity.albums.addAll(res.body);
                activity.handler.sendEmptyMessage(1);
            } else if ((res.status == 406) || (res.status == 405)) {
                activity.handler.sendEmptyMessage(406);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } else {
            activity.resultMsg = BNPhotoActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }
}
