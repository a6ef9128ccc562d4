/*
 * Back button listener for WebViewActivity that finishes the activity, returning to the screen
 * beneath it in the task.
 */
package me.syrabex.view;

import android.view.View;

import me.syrabex.model_client.WebViewActivity;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
