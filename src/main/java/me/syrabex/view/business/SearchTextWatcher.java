/*
 * Keeps the search panel in step with the keyword field after every edit. A blank keyword hides
 * the clear button and results and shows the label suggestions. Any other keyword shows the
 * results and the clear button and reruns filterSearch.
 */
package me.syrabex.view.business;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

class SearchTextWatcher implements TextWatcher {

    final SelectMDActivity activity;
    private final ImageView clearButton;

    SearchTextWatcher(SelectMDActivity activity, ImageView clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check reads keywordEdit rather than s and trims it, so whitespace-only text is
        // treated as empty.
        if (activity.keywordEdit.getText().toString().trim().equals("")) {
            clearButton.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
            activity.resultListView.setVisibility(View.GONE);
            activity.labelTitle.setVisibility(View.VISIBLE);
            activity.labelGridView.setVisibility(View.VISIBLE);
        } else {
            activity.noResultView.setVisibility(View.VISIBLE);
            activity.resultListView.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            activity.filterSearch();
        }
    }
}
