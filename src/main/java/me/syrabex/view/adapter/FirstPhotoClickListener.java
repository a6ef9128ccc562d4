/*
 * Click handler for a row's first album thumbnail. It copies the user's album URL and SrcUrl
 * fields, in album order, into two parallel arrays and asks HomeSelectAdapter to open the image
 * viewer on them.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.output.VUser_Model;

class FirstPhotoClickListener implements android.view.View.OnClickListener{

    final HomeSelectAdapter adapter;
    private final VUser_Model user;

    FirstPhotoClickListener(HomeSelectAdapter homeSelectAdapter, VUser_Model user) {
        this.adapter = homeSelectAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if(user.Albums.size()>0) {
            String[] urls = new String[user.Albums.size()];
            String[] picodetails = new String[user.Albums.size()];
            for (int i = 0; i < user.Albums.size(); i++) {
                urls[i] = user.Albums.get(i).URL;
                picodetails[i]=user.Albums.get(i).SrcUrl;
            }
            // Index 0 makes the viewer start at the first album entry.
            this.adapter.openImageViewer(0, urls,picodetails);
        }
    }
}
