/*
 * Picks which certification dialog the switcher's activity shows: showNeedCertDialog for a
 * logged-in user whose Role is "business", and showCertOnlyDialog otherwise, including when nobody
 * is logged in.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.entities.User;

import me.syrabex.api.AppState;

class BusinessRoleClickListener implements View.OnClickListener{
	final ModelHomePageActivity.BusinessRoleSwitcher owner;
	BusinessRoleClickListener(ModelHomePageActivity.BusinessRoleSwitcher owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v){
		User currentUser = AppState.instance.currentUser;
		if(currentUser != null && currentUser.Role.equals("business")){
			((ModelHomePageActivity) owner.context).showNeedCertDialog();
		}else{
			((ModelHomePageActivity) owner.context).showCertOnlyDialog();
		}
	}

}
