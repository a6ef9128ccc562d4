/*
 * Runnable that stores a fetched album-set list in the shared AppState, asks AlbumManager to open
 * the album set at the given list position, and then passes the tapped row's cover icon and label
 * to the activity. It reaches the activity and the album list through adapter.owner.adapter, so
 * that chain must be in place before run is called.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;

class AlbumSetUpdater implements Runnable {
      final AlbumsSetListCallback adapter;
      private final GetAlbumsSetListResponse response;
      private final int position;
      private final View view;

      AlbumSetUpdater(AlbumsSetListCallback adapter, GetAlbumsSetListResponse getalbumssetlistresponse, int i, View view1) {
          this.adapter = adapter;
          response = getalbumssetlistresponse;
          position = i;
          view = view1;
      }

        public void run() {
        	AppState.getInstance().albumSetsA = response.body;
        	
        	AlbumManager.getInstance().openAlbumSet(adapter.owner.adapter.activity, 
        			adapter.owner.adapter.albums.get(position).ID, position, 
        			1, false);
        	
        	// Nested row of the item that holds the icon and its label
        	LinearLayout layout = 
        			(LinearLayout)((LinearLayout)((LinearLayout)((LinearLayout)view).getChildAt(1)).getChildAt(1)).getChildAt(1);
        	
        	// The nested lookup above expects a fixed row shape: child 1 of the row, then child 1
        	// twice more, must each be a LinearLayout, and the last one must hold the ImageView
        	// and then the TextView. Any other shape makes these casts throw ClassCastException.
        	ImageView imageview = (ImageView)layout.getChildAt(0);
        	TextView textview = (TextView)layout.getChildAt(1);
        	adapter.owner.adapter.activity.setCoverViews(imageview, textview);
        }
    }
