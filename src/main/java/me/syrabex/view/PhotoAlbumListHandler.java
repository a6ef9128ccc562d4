package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

import me.syrabex.util.AlbumOrderComparator;
import me.syrabex.util.AppUtils;
import me.syrabex.view.guest.ImageUtils;

class PhotoAlbumListHandler extends Handler {
    final BNPhotoActivity activity;

    PhotoAlbumListHandler(BNPhotoActivity paramBNPhotoActivity) {
        activity = paramBNPhotoActivity;
    }

    public void handleMessage(Message msg) {
        activity.finishWaitDialog();
        switch (msg.what) {
            case 1:
                if (BNPhotoActivity.albums.size() > 0) {
                    if (BNPhotoActivity.refreshView.getVisibility() == 8) {
                        BNPhotoActivity.refreshView.setVisibility(0);
                        BNPhotoActivity.listSizeLayout.setVisibility(8);
                    }
                    BNPhotoActivity.photoAdapter.getList().clear();
                    BNPhotoActivity.photoAdapter.getList().addAll(BNPhotoActivity.albums);
                    BNPhotoActivity.photoAdapter.notifyDataSetChanged();
                    activity.imageUrls = new String[BNPhotoActivity.photoAdapter.getList().size()];
                    activity.srcUrls = new String[BNPhotoActivity.photoAdapter.getList().size()];
                    for (int i=0;i<BNPhotoActivity.photoAdapter.getList().size();i++){
                        activity.imageUrls[i] = BNPhotoActivity.photoAdapter.getList().get(i).URL;
                        activity.srcUrls[i] = BNPhotoActivity.photoAdapter.getList().get(i).SrcUrl;
                    }
                } else if (BNPhotoActivity.photoAdapter.getList().size() <= 0) {
                    BNPhotoActivity.listSizeLayout.setVisibility(0);
                    BNPhotoActivity.refreshView.setVisibility(8);
                }
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.resultMsg);
                break;
            case 5:
                if (BNPhotoActivity.albums.size() > 0) {
                    if (BNPhotoActivity.refreshView.getVisibility() == 8) {
                        BNPhotoActivity.refreshView.setVisibility(0);
                        BNPhotoActivity.listSizeLayout.setVisibility(8);
                    }
                    BNPhotoActivity.photoAdapter.getList().addAll(BNPhotoActivity.albums);
                    BNPhotoActivity.photoAdapter.notifyDataSetChanged();
                    activity.imageUrls = new String[BNPhotoActivity.photoAdapter.getList().size()];
                    activity.srcUrls = new String[BNPhotoActivity.photoAdapter.getList().size()];
                    for (int i=0;i<BNPhotoActivity.photoAdapter.getList().size();i++){
                        activity.imageUrls[i] = BNPhotoActivity.photoAdapter.getList().get(i).URL;
                        activity.srcUrls[i] = BNPhotoActivity.photoAdapter.getList().get(i).SrcUrl;
                    }
                } else if (BNPhotoActivity.photoAdapter.getList().size() <= 0) {
                    BNPhotoActivity.listSizeLayout.setVisibility(0);
                    BNPhotoActivity.refreshView.setVisibility(8);
                }
                break;
            case 7:
                if (activity.uploadSuccessCount + activity.uploadFailCount == ImageUtils.selectedPaths.size()) {
                    if (BNPhotoActivity.albums.size() > 0) {
                        if (BNPhotoActivity.refreshView.getVisibility() == 8) {
                            BNPhotoActivity.refreshView.setVisibility(0);
                            BNPhotoActivity.listSizeLayout.setVisibility(8);
                        }
                        AlbumOrderComparator localAlbumOrderComparator = new AlbumOrderComparator();
                        Collections.sort(BNPhotoActivity.albums, localAlbumOrderComparator);
                        AppUtils.showToastWithDefault(
                                "",
                                "图片上传完毕：成功：" + activity.uploadSuccessCount + "," + "失败：" + activity.uploadFailCount);
                        activity.uploadSuccessCount = 0;
                        activity.uploadFailCount = 0;
                        BNPhotoActivity.photoAdapter.getList().clear();
                        BNPhotoActivity.photoAdapter.getList().addAll(BNPhotoActivity.albums);
                        BNPhotoActivity.photoAdapter.notifyDataSetChanged();
                        activity.imageUrls = new String[BNPhotoActivity.photoAdapter.getList().size()];
                        activity.srcUrls = new String[BNPhotoActivity.photoAdapter.getList().size()];
                        for (int i=0;i<BNPhotoActivity.photoAdapter.getList().size();i++){
                            activity.imageUrls[i] = BNPhotoActivity.photoAdapter.getList().get(i).URL;
                            activity.srcUrls[i] = BNPhotoActivity.photoAdapter.getList().get(i).SrcUrl;
                        }
                    } else if (BNPhotoActivity.photoAdapter.getList().size() <= 0) {
                        BNPhotoActivity.listSizeLayout.setVisibility(0);
                        BNPhotoActivity.refreshView.setVisibility(8);
                    }
                }
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.resultMsg);

                activity.exitActivity(activity);

                break;
        }

    }
}
