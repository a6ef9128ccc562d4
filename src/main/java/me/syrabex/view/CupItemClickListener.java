/*
 * Puts the tapped entry of SelectCupActivity's items list into AppState.pendingExtra and finishes
 * the picker. The row position must be a valid index into that list.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class CupItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCupActivity activity;

    CupItemClickListener(SelectCupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        AppState.getInstance().pendingExtra = activity.items.get(position);
        activity.finish();
    }
}
