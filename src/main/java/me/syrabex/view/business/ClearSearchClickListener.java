package me.syrabex.view.business;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final SelectMDActivity activity;

    ClearSearchClickListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchInput.setText("");
        activity.noResultView.setVisibility(View.GONE);
        activity.searchList.setVisibility(View.GONE);

        activity.labelTitle.setVisibility(View.VISIBLE);
        activity.labelGrid.setVisibility(View.VISIBLE);

        // Show the keyboard.
        activity.uiHandler.postDelayed(new ClearSearchDelayRunnable(this), 300);
    }
}
