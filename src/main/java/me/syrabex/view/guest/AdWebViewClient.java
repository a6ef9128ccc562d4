package me.syrabex.view.guest;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;

class AdWebViewClient extends WebViewClient {
    /**
     * Owning activity; the back branch finishes it, and the url. branch loads into its webView
     * field rather than the view passed in.
     */
    final AdWebViewActivity activity;
    
    AdWebViewClient(AdWebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret;
        // Links with the goto:// scheme are handled by the app instead of the page
        if (url.contains("goto://")) {
            // Returning true stops the WebView from loading the goto URL itself.
            ret = true;
            if (url.equalsIgnoreCase("goto://onback")) {
                // Back steps through page history first, and closes the activity only when no
                // earlier page remains.
                if (view.canGoBack()) {
                    view.goBack();
                } else {
                    this.activity.finish();
                }
            } else if (url.startsWith("goto://openmenu.")) {
                BaseResponse.toObject(url.substring(16), AdWebViewActivity.ActionMenuInfo.class);
            } else if (url.startsWith("goto://url.")) {
                this.activity.webView.loadUrl(url.substring(11));
            } else {
                AppState.getInstance().handleDeepLink(this.activity, url, false);
            }
        } else {
            // Any URL without the marker is loaded explicitly into the same view.
            ret = false;
            view.loadUrl(url);
        }
        return ret;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
