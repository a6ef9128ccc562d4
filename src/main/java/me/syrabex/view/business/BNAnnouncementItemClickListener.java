/*
 * Opens the activity's image pager at the tapped position, passing the activity's image URL list
 * so the position indexes into that list.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

class BNAnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final BNAnnouncementDetailActivity activity;

    BNAnnouncementItemClickListener(BNAnnouncementDetailActivity activity){
        this.activity=activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.openImagePager(pos, activity.imageUrls);
    }
}
