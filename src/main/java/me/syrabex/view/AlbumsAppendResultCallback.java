/*
 * Receives the result of an album page request for IdentityPhotoActivity and appends the returned
 * albums to the activity's albums list. It then signals the activity's handler with message 5 on
 * success, or message 2 on a transport or status failure.
 */
package me.syrabex.view;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumsAppendResultCallback implements TaskCallback {

	final IdentityPhotoActivity activity;
	
	AlbumsAppendResultCallback(final IdentityPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, final BaseResponse baseResponse) {
        if (code == 200)
        {
        	GetModelAlbumsListResponse albumsListResponse = (GetModelAlbumsListResponse)baseResponse;
        	// The server message is saved before the status check, so the toast that message 2
        	// triggers can show it.
        	activity.userName = albumsListResponse.msg;
          if (albumsListResponse.status == 200)
          {
        	  activity.albums.addAll(albumsListResponse.body);
        	  activity.handler.sendEmptyMessage(5);
          }else{
            activity.handler.sendEmptyMessage(2);
          }
        }else{
        	activity.userName = IdentityPhotoActivity.wfresult;
        	activity.handler.sendEmptyMessage(2);
        }
	}
}
