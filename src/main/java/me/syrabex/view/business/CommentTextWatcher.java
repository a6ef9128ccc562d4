/*
 * Keeps an evaluation row's comment in step with its text field while the user types.
 */
package me.syrabex.view.business;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {

	final EvaluationModelActivity.ModelRow holder;
	CommentTextWatcher(EvaluationModelActivity.ModelRow holder) {
		this.holder = holder;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field rather than s and trims the text. It runs after every edit, so deleting
		// all text stores an empty comment.
		holder.s.Comment = holder.edt_Content.getText().toString().trim();
	}

}
