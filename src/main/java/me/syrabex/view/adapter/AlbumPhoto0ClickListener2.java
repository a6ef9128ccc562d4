package me.syrabex.view.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.model.main.entities.output.VUser_Model;

class AlbumPhoto0ClickListener2 implements OnClickListener {
    final ApplicantAdapter adapter;
    private final VUser_Model user;

    AlbumPhoto0ClickListener2(ApplicantAdapter adapter, VUser_Model user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // With no albums, nothing opens. With three albums, both arrays get length 3, and index i
        // refers to the same album in each array.
        if (user.Albums.size() > 0) {
            final String[] urls = new String[user.Albums.size()];
            final String[] allUrls = new String[user.Albums.size()];
            for (int i = 0; i < user.Albums.size(); i++) {
                urls[i] = user.Albums.get(i).URL;
                allUrls[i] = user.Albums.get(i).SrcUrl;
            }
            adapter.openImagePager(0, urls, allUrls, user.UserID);
        }
    }
}
