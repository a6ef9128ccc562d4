/*
 * Discards the saved announcement draft and closes the sending screen.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.Notice;

import me.syrabex.api.AppState;

// the dialog's "不保存" (don't save) button: drop the draft and leave
class ConfirmExitClickListener implements View.OnClickListener {
	final SendAnnouncementActivity activity;
	private final Dialog dialog;

	ConfirmExitClickListener(SendAnnouncementActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// An empty Notice is saved over the draft, so the next visit starts blank instead of
		// restoring the draft.
		AppState.instance.lastEditNotice = new Notice();
		AppState.instance.saveLastEditNotice();
		activity.finish();
	}
}
