/*
 * Turns the album callbacks' messages into UI updates for IdentityPhotoActivity. Message 1
 * replaces the adapter's albums with activity.albums, message 5 appends them, and message 2 toasts
 * the text the callbacks saved in userName. After 1 and 5, imageUrls and imageUrlsGq are rebuilt
 * as arrays that run parallel to the adapter list. IdentityPhotoItemClickListener later passes
 * these arrays to the image pager.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.UserAlbums;

import me.syrabex.util.AppUtils;

class IdentityPhotoHandler extends Handler{

	final IdentityPhotoActivity activity;
	
	IdentityPhotoHandler(final IdentityPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
        // The wait dialog is closed for every message, including codes the switch ignores.
        activity.finishWaitDialog();
        switch (message.what)
        {
          case 1:
            // An empty albums list skips the copy, so the adapter keeps what it already shows.
            if (activity.albums.size() > 0)
            {
              if (activity.refreshView.getVisibility() == View.GONE) {
            	  activity.refreshView.setVisibility(View.VISIBLE);
              }
              activity.photoAdapter.getAlbums().clear();
              activity.photoAdapter.getAlbums().addAll(activity.albums);
              activity.photoAdapter.notifyDataSetChanged();        
              // Both arrays are sized from the adapter list, so index i matches adapter position
              // i; for example, 12 albums give two arrays of 12 URLs.
              activity.imageUrls = new String[activity.photoAdapter.getAlbums().size()];
              activity.imageUrlsGq = new String[activity.photoAdapter.getAlbums().size()];
              for (int i = 0; i < activity.photoAdapter.getAlbums().size(); i++)
              {
            	  activity.imageUrls[i] = activity.photoAdapter.getAlbums().get(i).URL;
            	  activity.imageUrlsGq[i] = activity.photoAdapter.getAlbums().get(i).SrcUrl;
              }
              break;
            } 
            // The list view is hidden only when the adapter itself holds no albums.
            if (activity.photoAdapter.getAlbums().size() <= 0) {        	
            	activity.refreshView.setVisibility(View.GONE);
            }
            break;
          case 5:
            if (activity.albums.size() > 0)
            {
              if (activity.refreshView.getVisibility() == View.GONE) {
            	  activity.refreshView.setVisibility(View.VISIBLE);
              }
              // Unlike message 1, nothing is cleared first, so earlier pages stay in the adapter.
              activity.photoAdapter.getAlbums().addAll(activity.albums);
              activity.photoAdapter.notifyDataSetChanged();
              activity.imageUrls = new String[activity.photoAdapter.getAlbums().size()];
              activity.imageUrlsGq = new String[activity.photoAdapter.getAlbums().size()];
              for (int i = 0; i < activity.photoAdapter.getAlbums().size(); i++)
              {
            	  activity.imageUrls[i] = activity.photoAdapter.getAlbums().get(i).URL;
            	  activity.imageUrlsGq[i] = activity.photoAdapter.getAlbums().get(i).SrcUrl;
              }
            }
            else
            {
              if (activity.photoAdapter.getAlbums().size() <= 0) {
            	  activity.refreshView.setVisibility(View.GONE);
              }
            }
            break;
          case 2:
            AppUtils.showToastWithDefault("", activity.userName);
            break;
          default:
            break;
        }
	}

}
