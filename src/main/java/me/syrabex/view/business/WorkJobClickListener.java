package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

class WorkJobClickListener implements AdapterView.OnItemClickListener {
    final WorkFinishActivity activity;

    WorkJobClickListener(WorkFinishActivity activity){
        this.activity=activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String strLink="goto://model."+activity.users.get(pos).UserID;
        AppState.instance.handleDeepLink(activity, strLink, false);
    }
}
