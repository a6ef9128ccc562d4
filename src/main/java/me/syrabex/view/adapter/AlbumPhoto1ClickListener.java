/*
 * Opens the image pager at the user's second album photo, passing every album's display URL and
 * source URL as two parallel arrays plus the user ID.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.output.VUser_Model;

class AlbumPhoto1ClickListener implements View.OnClickListener {
    final UserListAdapter owner;
    private final VUser_Model user;

    AlbumPhoto1ClickListener(UserListAdapter userListAdapter, VUser_Model vUser_Model) {
        this.owner = userListAdapter;
        this.user = vUser_Model;
    }

    @Override
    public void onClick(View view) {
        // An empty album list makes the tap do nothing.
        if (this.user.Albums.size() > 0) {
            String[] strArr = new String[this.user.Albums.size()];
            String[] srcUrls = new String[this.user.Albums.size()];
            // Index i of both arrays holds the same album entry; three albums give two length-3
            // arrays and the pager opens at index 1.
            for (int i = 0; i < this.user.Albums.size(); i++) {
                strArr[i] = this.user.Albums.get(i).URL;
                srcUrls[i] = this.user.Albums.get(i).SrcUrl;
            }
            this.owner.openImagePager(1, strArr, srcUrls, this.user.UserID);
        }
    }
}
