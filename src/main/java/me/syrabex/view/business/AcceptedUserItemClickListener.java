package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class AcceptedUserItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMDActivity activity;

    AcceptedUserItemClickListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses position directly as an index into employedUsers, so that list must follow the
        // adapter's row order.
        AppState.instance.handleDeepLink(activity, "goto://model." + activity.employedUsers.get(position)
                .UserID, false);
    }
}
