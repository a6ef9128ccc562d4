/*
 * Builds and shows the non-cancelable profile prompt over HomePageActivity and stores it in
 * activity.alertDialog. The left button opens MDPerfectBodyActivity, the right one dismisses the
 * dialog, and the key listener handles a double-press exit. It reuses the dialog_perfect layout of
 * the incomplete-profile dialog with a different tip.
 */
package me.syrabex.view;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

class ProfilePromptDialogTask implements Runnable {
    final HomePageActivity activity;

    ProfilePromptDialogTask(final HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.alertDialog = new AlertDialog.Builder(this.activity).create();
        // Not cancelable, so neither the back key nor a touch outside dismisses it.
        this.activity.alertDialog.setCancelable(false);
        // Shown before setContentView, because AlertDialog installs its own layout on first show.
        this.activity.alertDialog.show();
        Window win = this.activity.alertDialog.getWindow();
        win.setContentView(R.layout.dialog_perfect);
        final TextView tvTitle = (TextView) win.findViewById(R.id.tv_title);
        final TextView tvTip = (TextView) win.findViewById(R.id.tv_tip);
        final TextView tvLeft = (TextView) win.findViewById(R.id.tv_left);
        final TextView tvRight = (TextView) win.findViewById(R.id.tv_right);
        // currentUser must be non-null here.
        tvTitle.setText(AppState.getInstance().currentUser.NickName + ", 欢迎使用星橙");
        tvTip.setText("您可以在星橙上寻找演艺通告，但是要先完善资料哟<(=￣▽￣=)>");
        tvLeft.setText("完善资料");
        tvRight.setText("暂不完善");
        this.activity.alertDialog.setOnKeyListener(new ProfilePromptExitKeyListener(this));
        tvLeft.setOnClickListener(new OpenPerfectBodyClickListener(this));
        tvRight.setOnClickListener(new DismissPromptClickListener(this));
    }
}
