package me.syrabex.view.business;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class SelectMDUserItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMDActivity activity;

    SelectMDUserItemClickListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.shutDown(view);
        // A null current focus throws NullPointerException here, which is caught so the deep link
        // below still opens.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0); // 强制隐藏键盘
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The position indexes activity.searchResults, so that list must match the rows shown by
        // the clicked adapter.
        AppState.instance.handleDeepLink(activity,
                "goto://model." + activity.searchResults.get(position).UserID, false);
    }
}
