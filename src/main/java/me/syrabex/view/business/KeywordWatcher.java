/*
 * Removes spaces from the search keyword as soon as they are typed or pasted.
 */
package me.syrabex.view.business;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 关键字不含空格
 */
class KeywordWatcher implements TextWatcher {
	final BNSearchActivity activity;

	KeywordWatcher(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = activity.keywordEdit.getText().toString();
		if (text.contains(" ")) {
			// setText fires this watcher again, but the new text has no spaces, so that pass
			// changes nothing. The cursor is then moved to the end so typing continues after the
			// last character.
			activity.keywordEdit.setText(text.replaceAll(" ", ""));
			activity.keywordEdit.setSelection(activity.keywordEdit.getText().length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
