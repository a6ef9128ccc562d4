/*
 * Opens the detail screen for a tapped album set. Before starting the next activity, it stores the
 * adapter's whole set list and the tapped set in the AppState singleton. It then chooses the video
 * or the regular detail activity and starts it for a result with request code 222, passing the
 * position as "flag" and false as "isDel".
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.UserAlbumsSet;
import me.syrabex.api.AppState;
import me.syrabex.pinterest.widget.PinterestAdapter;

class AlbumSetItemClickListener2 implements PinterestAdapter.ItemClickListener {

    final MyAlbumSetActivity activity;

    AlbumSetItemClickListener2(MyAlbumSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PinterestAdapter<?> adapter, View view, int position, long id) {
        AppState.getInstance().albumSetsA = activity.albumAdapter.getSets();

        UserAlbumsSet tempModel = activity.albumAdapter.getSets().get(position);
        AppState.getInstance().albumSetDraft = tempModel;
        Intent intent = new Intent();
        // The video screen is chosen only when the set has at least one album and the first
        // album's type text contains "video". A null or empty album list falls back to
        // AlbumSetDetailActivity.
        if (tempModel.Albums != null && tempModel.Albums.size() > 0 && tempModel.Albums.get(0).AlbumsType.toString().contains("video"))
            intent.setClass(activity,
                    AlbumSetVideoDetailActivity.class);
        else
            intent.setClass(activity,
                    AlbumSetDetailActivity.class);
        intent.putExtra("flag", position);
        intent.putExtra("isDel", false);
        activity.startActivityForResult(intent, 222);

    }
}
