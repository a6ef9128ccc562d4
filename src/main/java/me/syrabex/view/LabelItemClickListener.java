/*
 * Stores the tapped entry of SelectlabelActivity's labelTypes list in AppState.pendingLabel and
 * closes the activity. ExtraLabelItemClickListener does the same for labelStyles into pendingTag.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class LabelItemClickListener implements AdapterView.OnItemClickListener {
    final SelectlabelActivity activity;

    LabelItemClickListener(SelectlabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppState.getInstance().pendingLabel = activity.labelTypes.get(position);
        activity.finish();
    }
}
