/*
 * Saves the tapped city name, taken from the activity's cityNames at the row position, into
 * AppState.pendingButton and closes SelectCityActivity.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        AppState.getInstance().pendingButton = activity.cityNames.get(position);
        activity.finish();
    }
}
