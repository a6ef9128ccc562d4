/*
 * Shows how many characters of the description limit remain, recomputed after every edit of
 * descriptionEdit.
 */
package me.syrabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class UploadWordCountWatcher implements TextWatcher {
    final UploadPhotoOrVideoActivity activity;

    UploadWordCountWatcher(UploadPhotoOrVideoActivity activity) {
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
        int wdCount = activity.descriptionEdit.getText().toString().length();
        // The limit is set to 140 on every call, overwriting any other value in textLimit. For
        // example, 25 characters display 115, and past 140 the count is not updated.
        activity.textLimit = 140;
        if (wdCount <= activity.textLimit) {
            activity.countText.setText(activity.textLimit - wdCount + "");
        }
    }
}
