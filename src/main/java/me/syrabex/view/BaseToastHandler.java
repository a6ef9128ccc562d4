/*
 * Message handler that shows a toast: what 100 shows the String carried in obj, what 101 shows the
 * shared network error, and any other what is ignored.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

@SuppressLint("HandlerLeak")
class BaseToastHandler extends Handler {
	
	final BaseActivity activity;
	
    BaseToastHandler(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void handleMessage(Message param) {
        switch (param.what) {
        case 100:
        	String msg = (String) param.obj;
            AppUtils.showToastWithDefault("", msg);
            break;
        case 101:
        	AppUtils.showNetworkError();
        	break;
        }
    }
}
