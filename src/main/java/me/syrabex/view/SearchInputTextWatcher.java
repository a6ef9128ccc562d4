package me.syrabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class SearchInputTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchInputTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable paramEditable) {
		if (activity.keywordEdit.getText().toString().contains(" ")) {
			activity.keywordEdit.setText(activity.keywordEdit.getText()
					.toString().replaceAll(" ", ""));
			activity.keywordEdit.setSelection(activity.keywordEdit.getText()
					.toString().length());
		}
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
