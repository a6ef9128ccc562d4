/*
 * Stores the tapped candidate as the shared AppState selectedUser and closes the picker, so the
 * screen that opened it can read the choice from AppState.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.User;

import me.syrabex.api.AppState;

class ComplaintObjectItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintObjectActivity activity;

    ComplaintObjectItemClickListener(ComplaintObjectActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes allCandidates directly, so the list must stay in the same order as the
        // adapter's rows.
        AppState.getInstance().selectedUser = (User) activity.allCandidates.get(position);
        activity.finish();
    }
}
