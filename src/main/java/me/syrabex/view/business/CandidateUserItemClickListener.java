package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class CandidateUserItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMDActivity activity;

    CandidateUserItemClickListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the entry at the tapped position is null, no deep link is built and the tap has no
        // effect.
        if (activity.certifiedUsers.get(position) != null) {
            AppState.instance.handleDeepLink(activity, "goto://model."
                    + activity.certifiedUsers.get(position).UserID, false);
        }
    }
}
