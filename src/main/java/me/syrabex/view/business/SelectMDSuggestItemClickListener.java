/*
 * Fills the keyword field with a tapped label suggestion, then hides the suggestion area and the
 * keyboard.
 */
package me.syrabex.view.business;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SelectMDSuggestItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMDActivity activity;

    SelectMDSuggestItemClickListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens when labelAdapter is null.
        if (activity.labelAdapter != null) {
            activity.keywordEdit.setText(activity.labelAdapter.getLabels().get(position));
            // Setting the selection to the label's length places the cursor after the inserted
            // text.
            activity.keywordEdit.setSelection(activity.labelAdapter.getLabels().get(position).length());
            activity.labelTitle.setVisibility(View.GONE);
            activity.labelGridView.setVisibility(View.GONE);
            activity.shutDown(view);
            // getCurrentFocus() can be null when nothing has focus, and the NullPointerException
            // is caught so the click still completes.
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        0); // 强制隐藏键盘
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
