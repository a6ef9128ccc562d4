package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.GuestApi;
import me.syrabex.api.SyrabexApi;

class LicenseCodeConfirmListener implements AdapterView.OnItemClickListener {
	final AlbumSetDetailActivity activity;

	LicenseCodeConfirmListener(AlbumSetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// A null currentUser is handled as a guest.
		if(AppState.getInstance().currentUser!=null){
			String curMyRole=AppState.getInstance().currentUser.Role;
			// equals is called on Role, so a signed-in user must carry a non-null Role. The tapped
			// position indexes favItems directly.
			if(curMyRole.equals("business")||curMyRole.equals("fans")){
				if(activity.favItems.get(position).FavRole.equals("business")||activity.favItems.get(position).FavRole.equals("fans")){  //BN
					BusinessApi.getInstance().openBusinessDetail(activity.favItems.get(position).UserID, activity);
				}else if(activity.favItems.get(position).FavRole.equals("model")){	//MN
					AppState.instance.handleDeepLink(activity, "goto://model." + activity.favItems.get(position).UserID, false);
				}
			}else if(curMyRole.equals("model")){
				if(activity.favItems.get(position).FavRole.equals("business")||activity.favItems.get(position).FavRole.equals("fans")){  //BN
					SyrabexApi.getInstance().loadBusinessDetail(activity.favItems.get(position).UserID, activity);
				}else if(activity.favItems.get(position).FavRole.equals("model")){	//MN
					AppState.instance.handleDeepLink(activity, "goto://model." + activity.favItems.get(position).UserID, false);
				}
			}
		}else{	//Guest
			if(activity.favItems.get(position).FavRole.equals("business")||activity.favItems.get(position).FavRole.equals("fans")){  //BN
				GuestApi.getInstance().openBusinessDetail(activity.favItems.get(position).UserID, activity);
			}else if(activity.favItems.get(position).FavRole.equals("model")){	//MN
				AppState.instance.handleDeepLink(activity, "goto://model." + activity.favItems.get(position).UserID, false);
			}
		}

	}
}
