/*
 * Keeps the comment of the activity's current evaluation in step with the comment field. After
 * each edit, the field's whole trimmed text is copied into evaluation.Comment, and edits made
 * while evaluation is null are not stored.
 */
package me.syrabex.view.model;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {

	final EvaluationBusinessActivity activity;
	
	
	
	CommentTextWatcher(EvaluationBusinessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (this.activity.evaluation!=null) {
			this.activity.evaluation.Comment = this.activity.commentEdit.getText().toString().trim();
		}
	}

}
