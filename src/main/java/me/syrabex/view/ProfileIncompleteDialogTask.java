/*
 * Builds and shows the incomplete-profile dialog over HomePageActivity and stores it in
 * activity.alertDialog, where the button listeners dismiss it. The left button opens the business
 * label screen and the right one closes the dialog. The key listener handles back presses with a
 * double-press exit.
 */
package me.syrabex.view;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

	class ProfileIncompleteDialogTask implements Runnable {

		final HomePageActivity activity;
		
		ProfileIncompleteDialogTask(final HomePageActivity activity){
			this.activity = activity;
		}
		
	    @Override
	    public void run()
	    {
			activity.alertDialog = new AlertDialog.Builder(activity).create();
			// Shown before the window content is replaced, because AlertDialog installs its own
			// layout when it is first shown.
			activity.alertDialog.show();
			Window win = activity.alertDialog.getWindow();
			win.setContentView(R.layout.dialog_perfect);
			final TextView tvTitle = (TextView) win.findViewById(R.id.tv_title);
			final TextView tvTip = (TextView) win.findViewById(R.id.tv_tip);
			final TextView tvLeft = (TextView) win.findViewById(R.id.tv_left);
			final TextView tvRight = (TextView) win.findViewById(R.id.tv_right);
			// currentUser must be non-null when this runs.
			tvTitle.setText(AppState.getInstance().currentUser.NickName + ", 欢迎使用星橙");
			tvTip.setText("请完善您的资料并取得官方认证，这样才吸引更多艺人报名哟！");
			tvLeft.setText("完善资料");
			tvRight.setText("暂不完善");
			activity.alertDialog.setOnKeyListener(new ProfileIncompleteExitKeyListener(this));
			tvLeft.setOnClickListener(new BusinessLabelClickListener(this));
			tvRight.setOnClickListener(new DismissProfileIncompleteClickListener(this));
	    }
	}
