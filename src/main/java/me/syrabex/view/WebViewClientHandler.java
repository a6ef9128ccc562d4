package me.syrabex.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;

class WebViewClientHandler extends WebViewClient {
    final ModelWebViewHomePageActivity activity;

    WebViewClientHandler(ModelWebViewHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果待载入的 url 包含 goto://，进行内部转跳
        boolean overrided = false;
        if (url.contains("goto://")) {
            if (url.equalsIgnoreCase("goto://onback")) {
                if (view.canGoBack()) {
                    view.goBack();
                } else {
                    activity.finish();
                }
            } else if (url.startsWith("goto://openmenu.")) {
                // The suffix after the prefix is URL-encoded JSON; it is decoded as UTF-8 before
                // being parsed into MenuData.
                String menuInfo = url.substring("goto://openmenu.".length());
                try {
                    menuInfo = URLDecoder.decode(menuInfo, "utf-8");
                    activity.menuData = BaseResponse.toObject(menuInfo,
                            ModelWebViewHomePageActivity.MenuData.class);
                    // what 2 is sent 100 ms later and shows the menu built from menuData. It is
                    // only sent after a successful parse.
                    activity.handler.sendEmptyMessageDelayed(2, 100);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("goto://url.")) {
                String location = url.substring("goto://url.".length());
                activity.webView.loadUrl(location);
            } else {
                AppState.getInstance().handleDeepLink(activity, url, false);
            }
            overrided = true;
        } else {
            // Non-goto URLs are loaded explicitly and the method still returns false.
            view.loadUrl(url);
        }

        return overrided;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // The WebView is revealed only if it is still hidden, with what 0 sent 100 ms later. Pages
        // that finish after that change nothing.
        if (activity.webView.getVisibility() != View.VISIBLE)
            activity.handler.sendEmptyMessageDelayed(0, 100);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
    }
}
