/*
 * Checks the memo typed in the edit dialog and, if it passes, sends it with the notice's current
 * alarm time to the server. The dialog closes at once, and MemoUpdateCallback changes the notice
 * only if the server accepts.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.Notice;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class MemoOkListener implements View.OnClickListener {


	final MemoClickListener parent;
	private final EditText editText;
	private final Notice notice;
	private final Dialog editDialog;
	private final View v;

	MemoOkListener(MemoClickListener parent, EditText editText, Notice notice, Dialog editDialog, View v) {
		this.parent = parent;
		this.editText = editText;
		this.notice = notice;
		this.editDialog = editDialog;
		this.v = v;
	}

	@Override
	public void onClick(View v2) {

		// 备注长度须在2-30个字符之间
		if (editText.getText().toString().trim().length() < 2
				|| editText.getText().toString().trim().length() > 30) {
			AppUtils.showToastWithDefault("完善信息", "请输入备注");
			return;
		}
		final String memo = editText.getText().toString();
		// 更新服务，成功后再变更本地数据
		SyrabexApi.getInstance().updateNotice(notice.JobID, notice.AlarmTime, memo, new MemoUpdateCallback(this, notice, memo, v));
		editDialog.dismiss();
	}
}
