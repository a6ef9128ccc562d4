/*
 * Dismisses the dialog, sets AppState's searchText to "999", and finishes both
 * SendAnnouncementActivity and this preview, leaving the flow without calling any publish step.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

class ExitAnnouncementDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final BNMyAnnouncementPreviewActivity activity;
    
    ExitAnnouncementDialogClickListener(BNMyAnnouncementPreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // Dismissing before finish avoids tearing down the activity while its dialog window is
        // still attached.
        this.dialog.dismiss();
        AppState.getInstance().searchText = "999";
        SendAnnouncementActivity.instance.finish();
        this.activity.finish();
    }
}
