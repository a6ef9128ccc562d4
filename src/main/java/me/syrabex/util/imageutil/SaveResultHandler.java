/*
 * Runs on the Looper of the thread that constructs it and turns message code 0 into a toast
 * confirming the save; other codes are ignored.
 */
package me.syrabex.util.imageutil;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

/*
 * handler机制实现下载图片保存相册结果反馈
 * */
class SaveResultHandler extends Handler {

    final ImagePagerActivity activity;

    SaveResultHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                AppUtils.showToastWithDefault("", "已保存至相册");
                break;
        }
    }

}
