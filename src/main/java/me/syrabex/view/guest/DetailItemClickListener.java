/*
 * Handles an item click on the notice detail screen by opening the image pager at the tapped
 * position over the activity's imageUrls list.
 */
package me.syrabex.view.guest;

import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener  implements AdapterView.OnItemClickListener
{
    final AnnouncementDetailActivity activity;

    DetailItemClickListener(AnnouncementDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        activity.openImagePager(position, activity.imageUrls);

    }

}
