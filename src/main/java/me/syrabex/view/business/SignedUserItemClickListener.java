package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class SignedUserItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMDActivity activity;

    SignedUserItemClickListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes applicants directly, so that list must follow the adapter's row order.
        AppState.instance.handleDeepLink(activity, "goto://model." + activity.applicants.get(position)
                .UserID, false);
    }
}
