/*
 * Keeps the remaining-character counter for the share text up to date, counting down from 100.
 */
package me.syrabex.view.model;

import android.text.Editable;
import android.text.TextWatcher;

class TextLimitWatcher implements TextWatcher {
    final ShareMcardActivity activity;

    TextLimitWatcher(ShareMcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is read from contentEdit rather than s. For example, 30 characters show 70.
        // Above 100 the counter keeps its last value instead of going negative.
        int number = activity.contentEdit.getText().toString().length();
        if (number <= 100) {
            activity.countText.setText("" + (100 - number));
        }
    }
}
