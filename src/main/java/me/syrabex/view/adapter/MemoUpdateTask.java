/*
 * Runs after a memo is saved. It writes notice.Memo, or empty text when null, into the row's memo
 * field, found as child 1 of the RelativeLayout at child 1 of the row, and then shows a success
 * dialog. Because it touches views, it must run on the UI thread.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.Notice;

import me.syrabex.util.AppUtils;

class MemoUpdateTask implements Runnable {

	private final Notice notice;
	private final View row;
	final MemoUpdateCallback owner;

	MemoUpdateTask(MemoUpdateCallback owner, View row, Notice notice) {
		this.owner = owner;
		this.row = row;
		this.notice = notice;
	}

	public void run() {
		LinearLayout lly = (LinearLayout) row;
		RelativeLayout lly1 = (RelativeLayout) lly.getChildAt(1);
		TextView txt_Memo = (TextView) lly1.getChildAt(1);
		if (notice.Memo != null)
			txt_Memo.setText(notice.Memo);
		else
			txt_Memo.setText("");
		AppUtils.showLoadingDialog(owner.parent.parent.adapter.activity, "添加备注", "添加备注成功");
	}
}
