/*
 * Clears the contact search box and hides its result layout. After a 300 ms delay on the
 * activity's postHandler, ClearSearchRunnable then calls shutShow with the same input.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class ClearSearchClickListener implements View.OnClickListener {
    final MyContactActivity activity;
    private final EditText searchInput;
    private final LinearLayout resultLayout;

    ClearSearchClickListener(MyContactActivity myContactActivity, EditText editText, LinearLayout linearLayout) {
        this.activity = myContactActivity;
        this.searchInput = editText;
        this.resultLayout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        this.searchInput.setText("");
        this.resultLayout.setVisibility(View.GONE);
        // The runnable is given this listener so it can reach the activity when it fires.
        this.activity.postHandler.postDelayed(new ClearSearchRunnable(this, this.searchInput), 300);
    }
}
