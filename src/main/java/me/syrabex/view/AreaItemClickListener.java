/*
 * Stores the tapped town from the activity's towns list in AppState.pendingUrl. It then closes the
 * area picker and also the city picker held in SelectCityActivity.instance, when that is set.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAreaeActivity activity;

    AreaItemClickListener(SelectAreaeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        AppState.getInstance().pendingUrl = activity.towns.get(position);
        if (SelectCityActivity.instance != null) {
            SelectCityActivity.instance.finish();
        }
        activity.finish();
    }
}
