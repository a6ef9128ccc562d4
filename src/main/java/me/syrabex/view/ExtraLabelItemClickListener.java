/*
 * Writes the tapped entry of SelectlabelActivity's labelStyles list into AppState.pendingTag and
 * closes the activity. LabelItemClickListener, on the same activity, fills pendingLabel instead.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class ExtraLabelItemClickListener implements AdapterView.OnItemClickListener {
    final SelectlabelActivity activity;

    ExtraLabelItemClickListener(SelectlabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        AppState.getInstance().pendingTag = activity.labelStyles.get(position);
        activity.finish();
    }
}
