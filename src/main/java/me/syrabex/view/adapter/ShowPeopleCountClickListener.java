package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.util.AppUtils;
import me.syrabex.view.business.BNSendWorkActivity;

/**
 * Makes the people-count section visible and then resizes the surrounding layout.
 */
class ShowPeopleCountClickListener implements View.OnClickListener {
    final NoticeJobAdapter owner;

    ShowPeopleCountClickListener(NoticeJobAdapter mygridadapter) {
        this.owner = mygridadapter;
    }

    public void onClick(View view) {
        AppUtils.showToastWithDefault("", "显示人数");
        // The view made visible belongs to owner.holder, the holder stored on the adapter, not one
        // looked up from the clicked view.
        owner.holder.linearView.setVisibility(View.VISIBLE);
        owner.notifyDataSetChanged();
        // Steps run in order: refresh the data, recompute the list height now that the section is
        // shown, then ask the static scroll view of BNSendWorkActivity to lay out again.
        owner.adjustListViewHeight(owner.listView);
        BNSendWorkActivity.scrollMd.requestLayout();
    }
}
