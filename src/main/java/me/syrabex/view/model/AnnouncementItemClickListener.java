/*
 * On an item tap, opens the image pager with the tapped position and the activity's photoUrls
 * list, both read at tap time.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final MDAnnouncementDetailActivity activity;
    AnnouncementItemClickListener(MDAnnouncementDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      activity.openImagePager(position, activity.photoUrls);
    }
}
