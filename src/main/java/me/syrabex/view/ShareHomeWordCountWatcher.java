/*
 * Updates a remaining-characters counter for the home page's share text, showing 100 minus the
 * text length after each edit.
 */
package me.syrabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class ShareHomeWordCountWatcher implements TextWatcher {
    final ShareHomePageActivity activity;

    ShareHomeWordCountWatcher(ShareHomePageActivity activity) {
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
        int wdCount = activity.editContext.getText().toString().length();
        // Past 100 characters the counter is left unchanged. For example, 30 characters show 70,
        // 100 show 0, and 101 keep the previous value.
        if (wdCount <= 100) {
            activity.countView.setText(100 - wdCount + "");
        }
    }
}
