package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

class PayUserItemClickListener implements AdapterView.OnItemClickListener {
    final PayWorkActivity activity;

    PayUserItemClickListener(PayWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        AppState.instance.handleDeepLink(activity, "goto://model." + activity.adapter.getUsers().get(position).UserID, false);
    }
}
