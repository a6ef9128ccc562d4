/*
 * Strips every space from keywordEdit after each edit and puts the cursor at the end. The two
 * other TextWatcher callbacks do nothing.
 */
package me.syrabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class SearchInputTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchInputTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		if (activity.keywordEdit.getText().toString().contains(" ")) {
			// setText fires this watcher again, but the second pass finds no space and stops. For
			// example, "a b" becomes "ab" with the cursor at 2.
			activity.keywordEdit.setText(activity.keywordEdit.getText()
					.toString().replaceAll(" ", ""));
			activity.keywordEdit.setSelection(activity.keywordEdit.getText()
					.toString().length());
		}
	}

	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
