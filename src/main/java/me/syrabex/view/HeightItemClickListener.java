/*
 * Copies the tapped entry of SelectHeightActivity's items list into AppState.pendingCount and
 * finishes the activity, so the value stays in shared state after it closes.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class HeightItemClickListener implements AdapterView.OnItemClickListener {
    final SelectHeightActivity activity;

    HeightItemClickListener(SelectHeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        AppState.getInstance().pendingCount = activity.items.get(position);
        activity.finish();
    }
}
