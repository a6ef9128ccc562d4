/*
 * Handles the keyboard's search action on the keyword field. A blank keyword shows a prompt toast,
 * and any other keyword reveals the search result layout and closes the input.
 */
package me.syrabex.view.business;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.syrabex.util.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SelectMDActivity activity;

    SearchEditorActionListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // trim() makes whitespace-only input count as blank.
                if (activity.keywordEdit.getText().toString().trim().equals("")) {
                    AppUtils.showToastWithDefault("", "请输入关键字");
                } else {
                    activity.searchResultLayout.setVisibility(View.VISIBLE);
                    activity.shutDown(v);
                }
                break;
            default:
                break;
        }

        // Returns true for every action, not only search, so the editor treats each one as
        // handled.
        return true;
    }
}
