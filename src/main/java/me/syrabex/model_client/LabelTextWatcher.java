package me.syrabex.model_client;

import android.text.Editable;
import android.text.TextWatcher;

// A memo label is one word: spaces separate the labels, so none may be typed.
class LabelTextWatcher implements TextWatcher {
	final SetLableActivity activity;

	LabelTextWatcher(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = activity.labelEdit.getText().toString();
		if (text.contains(" ")) {
			activity.labelEdit.setText(text.replaceAll(" ", ""));
			activity.labelEdit.setSelection(activity.labelEdit.getText().toString().length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
