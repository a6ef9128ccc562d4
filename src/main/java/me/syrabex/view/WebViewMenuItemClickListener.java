/*
 * Turns a menu tap into a what-1 message carrying the tapped position in arg1, sent 100 ms later.
 * The handler then dismisses the popup and runs the action at that index.
 */
package me.syrabex.view;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class WebViewMenuItemClickListener implements AdapterView.OnItemClickListener {

    final ModelWebViewHomePageActivity activity;

    WebViewMenuItemClickListener(ModelWebViewHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = index;
        activity.handler.sendMessageDelayed(msg, 100);
    }
}
