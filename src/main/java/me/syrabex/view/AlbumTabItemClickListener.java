/*
 * Opens the viewed user's album lists from the album tabs: position 0 for one kind and 1 for the
 * other, while any other position does nothing.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class AlbumTabItemClickListener implements AdapterView.OnItemClickListener{
	final ModelHomePageActivity activity;
	AlbumTabItemClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3) {
		if(pos == 0){
			// A null or zero count means there is nothing to open, so a toast is shown instead.
			// Its wording differs when the logged-in user is viewing their own page.
			if(activity.user.RularAlbumsNum != null && activity.user.RularAlbumsNum >= 1){
				AppState.instance.handleDeepLink(activity, "goto://ruleralbums."+activity.user.UserID, false);
			}else{
				if(AppState.instance.currentUser != null &&
						activity.user.UserID.equals(AppState.instance.currentUser.UserID)){
					activity.showToast("您还没有标尺照", 0);
				}else{
					activity.showToast("该用户没有标尺照", 0);
				}
			}
		}
		if(pos == 1){
			if(activity.user.CertAlbumsNum != null && activity.user.CertAlbumsNum >= 1){
				AppState.instance.handleDeepLink(activity, "goto://creditalbums."+activity.user.UserID, false);
			}else{
				if(AppState.instance.currentUser != null &&
						activity.user.UserID.equals(AppState.instance.currentUser.UserID)){
					activity.showToast("您还没有形象照", 0);
				}else{
					activity.showToast("该用户没有形象照", 0);
				}
			}
		}
	}
}
