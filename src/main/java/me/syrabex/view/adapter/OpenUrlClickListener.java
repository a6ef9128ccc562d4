package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import me.syrabex.api.AppState;

class OpenUrlClickListener implements OnClickListener {
    final ApplicantAdapter adapter;
    private final String url;
    private final Dialog dialog;

    OpenUrlClickListener(ApplicantAdapter adapter, String url, Dialog dialog) {
        this.adapter = adapter;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppState.getInstance().handleDeepLink(adapter.activity, url, false);
        // Dismissal comes after the deep-link call, so the dialog stays open until navigation has
        // been handed off.
        dialog.dismiss();
    }

}
