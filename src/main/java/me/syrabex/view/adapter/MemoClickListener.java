/*
 * Opens an edit dialog for adding a memo to one notice, with input capped at 30 characters. The
 * confirm button passes the text field, notice, dialog and clicked row view to MemoOkListener. The
 * cancel button closes the dialog through DismissClickListener. Both buttons share the adapter's
 * press-color touch listener.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.model.main.entities.Notice;

import me.syrabex.model_client.R;
import me.syrabex.widget.EditDialog;

class MemoClickListener implements View.OnClickListener {
	final NoticeAdapter2 adapter;
	private final Notice notice;

	MemoClickListener(NoticeAdapter2 adapter, Notice notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public void onClick(final View v) {
		Dialog editDialog = new EditDialog(adapter.activity, R.style.MyDialog);
		editDialog.show();
		// 设置不可外部点击
		editDialog.setCanceledOnTouchOutside(false);

		// 文本框
		final EditText editText = (EditText) editDialog.findViewById(R.id.edit_message);

		editText.setHint("限制2-30个字符以内");// 提示
		// LengthFilter stops input past 30 characters; the lower bound of 2 is enforced only on
		// confirm, in MemoOkListener.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});// 限制最多输入的字符串

		// 标题
		TextView text = (TextView) editDialog.findViewById(R.id.alert_title);
		text.setText("添加备注");

		// 确认按钮
		TextView btnOk = (TextView) editDialog.findViewById(R.id.alert_ok);
		btnOk.setOnClickListener(new MemoOkListener(this, editText, notice, editDialog, v));

		// 取消按钮
		TextView btnBack = (TextView) editDialog.findViewById(R.id.alert_back);
		btnBack.setOnClickListener(new DismissClickListener(this, editDialog));

		btnOk.setOnTouchListener(adapter.touchListener);
		btnBack.setOnTouchListener(adapter.touchListener);
	}

}
