/*
 * Select-all checkbox for the pay list: each click passes the box's new checked state to the
 * adapter, which selects or clears all rows. The clicked view must be a CheckBox.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.CheckBox;

class PayCheckBoxListener implements View.OnClickListener {
    final PayWorkActivity activity;

    PayCheckBoxListener(PayWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = ((CheckBox) v).isChecked();
        activity.adapter.setAllSelected(isChecked);
    }
}
