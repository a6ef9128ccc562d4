/*
 * Removes every space from the Alipay account field after each edit and puts the cursor at the end
 * of the text.
 */
package me.syrabex.view.moneypackge;

import android.text.Editable;
import android.text.TextWatcher;

class BindingPayTextWatcher implements TextWatcher {
	
	final BindingPayActivity activity;
	
	BindingPayTextWatcher(BindingPayActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// setText inside afterTextChanged fires this watcher again; the contains check ends
			// that second pass, since no spaces remain.
			if (activity.alipayAccountEdit.getText().toString().contains(" ")) {
				activity.alipayAccountEdit.setText(activity.alipayAccountEdit.getText().toString().replaceAll(" ", ""));
				// Without this, setText would move the cursor to the start of the field.
				activity.alipayAccountEdit.setSelection(activity.alipayAccountEdit.getText().toString().length());
			}
		}
		
	
}
