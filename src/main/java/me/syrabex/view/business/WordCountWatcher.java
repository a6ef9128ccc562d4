/*
 * Shows how many of 140 characters remain in the activity's content field after every edit.
 */
package me.syrabex.view.business;

import android.text.Editable;
import android.text.TextWatcher;

class WordCountWatcher implements TextWatcher {
    final BNShareModelDetailActivity activity;

    WordCountWatcher(BNShareModelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j,
                                  int k) {

    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This reads the field itself rather than the Editable argument. At 120 characters the
        // counter shows "20"; past 140, for example at 141, it is not updated and keeps whatever
        // it showed before.
        int i = activity.contentEdit.getText().toString().length();
        if (i <= 140)
            activity.countView.setText((140 - i) + "");

    }
}
