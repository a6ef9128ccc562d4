package me.syrabex.view.business;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {

	final EvaluationModelActivity.EvaluationRow holder;
	CommentTextWatcher(EvaluationModelActivity.EvaluationRow holder) {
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
		holder.score.Comment = holder.commentInput.getText().toString().trim();
	}

}
