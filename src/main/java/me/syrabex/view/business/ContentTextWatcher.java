/*
 * Keeps the remaining-character counter of the announcement content field up to date after every
 * edit; only afterTextChanged does any work.
 */
package me.syrabex.view.business;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
	final SendAnnouncementActivity activity;

	ContentTextWatcher(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = activity.contentEdit.getText().toString().length();
		// Over the limit the counter keeps its last value instead of going negative. For example,
		// with a limit of 200, a length of 150 shows 50.
		if (length <= activity.contentMaxLength)
			activity.countText.setText((activity.contentMaxLength - length) + "");
	}
}
