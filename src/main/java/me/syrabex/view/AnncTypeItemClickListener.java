/*
 * Stores the tapped row's position as AppState.pendingTypeId and closes SelectAnncTypeActivity,
 * leaving the choice in shared state.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class AnncTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAnncTypeActivity activity;

    AnncTypeItemClickListener(SelectAnncTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        AppState.getInstance().pendingTypeId = position;
        activity.finish();
    }
}
