/*
 * Handles the action button for the current pager page, reading an album ID from imageUrls at the
 * activity's pageCount. For the user's own items it either deletes through AlbumManager or removes
 * through SyrabexApi, and those callbacks can finish the activity with a result on success. For
 * other users' items it opens the ID in ImagePagerGQActivity instead. No request is sent when the
 * array, the entry or its text is empty.
 */
package me.syrabex.util.imageutil;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.SyrabexApi;

class AlbumActionClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;
    private final boolean isMine;
    private final String[] imageUrls;
    private final boolean isAlbumPhoto;

    AlbumActionClickListener(ImagePagerActivity activity, boolean isMine, boolean isAlbumPhoto, String[] imageUrls) {
        this.activity = activity;
        this.isMine = isMine;
        this.isAlbumPhoto = isAlbumPhoto;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View v) {

        if (isMine) {
            if (!isAlbumPhoto) {
                // pageCount must be a valid index into imageUrls, and the entry must be decimal
                // digits, because parseLong throws NumberFormatException otherwise.
                if (imageUrls != null && imageUrls[activity.pageCount] != null && !imageUrls[activity.pageCount].equals(""))
                {
                    String[] albumIDList = new String[]{imageUrls[activity.pageCount]};

                    String[] list = imageUrls;
                    AlbumManager.getInstance().deleteAlbums(
                            Long.parseLong(albumIDList[0]), new DeleteAlbumListener(this, albumIDList));
                }
            } else {
                if (imageUrls != null && imageUrls[activity.pageCount] != null && !imageUrls[activity.pageCount].equals(""))
                {
                    final Long albumID = Long.parseLong(imageUrls[activity.pageCount]);
                    SyrabexApi.getInstance().removeAlbum(albumID, null, new RemoveAlbumListener(this, albumID));
                }
            }

        } else {
            if (imageUrls != null && imageUrls[activity.pageCount] != null && !imageUrls[activity.pageCount].equals(""))
            {
                String[] albumIDList = new String[]{imageUrls[activity.pageCount]};
                // The viewer gets a one-element array with index 0, so it opens on just this ID.
                Intent intent = new Intent(activity, ImagePagerGQActivity.class);
                intent.putExtra("image_urls", albumIDList);
                intent.putExtra("image_index", 0);
                activity.startActivity(intent);
            }
        }
    }

}
