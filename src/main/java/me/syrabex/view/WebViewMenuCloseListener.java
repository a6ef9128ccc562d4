/*
 * Closing the menu clears menuData first, so the what-1 message sent 20 ms later only dismisses
 * the popup and runs no action.
 */
package me.syrabex.view;

import android.view.View;

class WebViewMenuCloseListener implements View.OnClickListener {

    final ModelWebViewHomePageActivity activity;

    WebViewMenuCloseListener(ModelWebViewHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuData = null;
        activity.handler.sendEmptyMessageDelayed(1, 20);
    }
}
