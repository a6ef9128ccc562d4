/*
 * Asks MyAlbumSetActivity for the next page of album sets when the list comes to rest with its
 * last row visible. onScroll does nothing.
 */
package me.syrabex.view;

import com.model.main.entities.UserAlbumsSet;
import me.syrabex.pinterest.widget.PinterestListView;

class AlbumSetScrollLoader implements PinterestListView.ScrollListener {

    final MyAlbumSetActivity activity;

    AlbumSetScrollLoader(MyAlbumSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(PinterestListView lv, int firstItem,
                  int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(PinterestListView lv, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case 0:
                // 判断滚动到底部
                if (lv.getLastVisiblePosition() == (lv
                        .getCount() - 1)) {
                    // More is requested only when both the shown sets and the last fetched page
                    // hold at least pageSize items. For example, with pageSize 20, a last page of
                    // 12 stops paging. The last set's CreateTime and ID serve as the cursor.
                    if (activity.albumSets.size() >= activity.pageSize && activity.cachedAlbumSets.size() >= activity.pageSize) {
                        UserAlbumsSet tmp = activity.albumSets.get(activity.albumSets.size() - 1);
                        activity.loadAlbumSets(tmp.CreateTime, activity.userId, tmp.ID);
                    }
                }
                break;
            default:
                break;
        }
    }
}
