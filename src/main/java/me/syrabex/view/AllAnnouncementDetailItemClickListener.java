package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that opens the image pager at the tapped position over the activity's
 * imageUrls, so the grid position must index that list directly.
 */
class AllAnnouncementDetailItemClickListener implements AdapterView.OnItemClickListener {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailItemClickListener(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.openImagePager(position, activity.imageUrls);
    }
}
