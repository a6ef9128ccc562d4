/*
 * Keeps countText on the album-set share screen showing how many of 100 characters remain in
 * contentEdit, recomputed after every edit.
 */
package me.syrabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class ShareWordCountWatcher implements TextWatcher {
    final ShareAlbumsSetActivity activity;

    ShareWordCountWatcher(ShareAlbumsSetActivity activity) {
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
        int wdCount = activity.contentEdit.getText().toString().length();
        // Only lengths up to 100 update the count. At 40 characters it reads 60, and past 100 it
        // keeps its last value.
        if (wdCount <= 100) {
            activity.countText.setText(100 - wdCount + "");
        }
    }
}
