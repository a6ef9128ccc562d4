/*
 * Removes spaces from the watched EditText as the user types and moves the cursor to the end; only
 * afterTextChanged does any work.
 */
package me.syrabex.view.business;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class NoSpaceTextWatcher implements TextWatcher {
    final BNDetaileActivity activity;
    private final EditText editText;

    NoSpaceTextWatcher(BNDetaileActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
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
        // setText fires afterTextChanged again, but the second pass finds no space and stops, so
        // this check ends the recursion.
        if (editText.getText().toString().contains(" ")) {
            // Only the plain space character is removed; tabs and newlines stay.
            editText.setText(editText.getText().toString().replaceAll(" ", ""));
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
