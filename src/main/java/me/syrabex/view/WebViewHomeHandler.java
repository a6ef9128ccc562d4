/*
 * Runs WebView home-page actions on the handler's thread. what 0 shows the WebView, dismisses the
 * previous activity through AppState and finishes it if its class name contains
 * "ImagePagerActivity". what 1 closes the popup menu and runs the decoded action at index arg1.
 * what 2 opens the menu from menuData.
 */
package me.syrabex.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;

class WebViewHomeHandler extends Handler {
    final ModelWebViewHomePageActivity activity;

    WebViewHomeHandler(ModelWebViewHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.webView.setVisibility(View.VISIBLE);
                Activity previous = ModelApplication.getPreviousActivity();
                if (previous != null) {
                    AppState.getInstance().dismissOnUiThread(ModelApplication.getPreviousActivity());
                }
                // The previous activity is dismissed first, and then finished as well only when it
                // is an image pager.
                if (previous != null && previous.getClass().getName().contains("ImagePagerActivity")) {
                    previous.finish();
                }
                break;
            case 1:
                activity.popupMenu.dismiss();
                // menuData is null after the close button clears it, so that path only dismisses
                // the popup. A menu row tap reaches the action lookup with arg1 as the row index.
                if (activity.menuData != null) {
                    try {
                        String action = activity.menuData.actions.get(msg.arg1);
                        action = URLDecoder.decode(action, "utf-8");
                        AppState.instance.handleDeepLink(activity, action, false);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // This reads menuData.menus directly, so it relies on the menu data that
                // WebViewClientHandler set just before sending what 2.
                activity.showMenu(activity.menuData.menus);
                break;
        }
    }
}
