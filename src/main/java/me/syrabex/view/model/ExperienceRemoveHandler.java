package me.syrabex.view.model;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.User;
import com.model.main.entities.UserProperty;

import java.util.ArrayList;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;

/**
 * Removes the experience entry at the position given in msg.arg1. It copies the cached user's
 * experience list, drops that entry and sends the shortened list as a user update.
 * ExperienceRemoveCallback handles the reply. Right after the request starts, the add and "more"
 * buttons are set from the list as it stood before the removal. The final state comes later, when
 * the callback sends message 15.
 */
class ExperienceRemoveHandler extends Handler {
	
	final MDDetaileActivity activity;
	
	ExperienceRemoveHandler(MDDetaileActivity a) {
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		MDDetaileActivity.user = AppState.getInstance().currentUser;
		// arg1 must be a valid index into the current experience list.
		int deletePosiztion = msg.arg1;
		User user = new User();
		user.Experience = new ArrayList<UserProperty>();
		// The list is copied so that removing the entry does not change the cached user before the
		// server accepts the change.
		user.Experience.addAll(MDDetaileActivity.user.Experience);
		// Because the argument is an int, this removes by position, not by matching an equal
		// element.
		user.Experience.remove(deletePosiztion);
		SyrabexApi.getInstance().updateUserInfo(user, new ExperienceRemoveCallback(this));
		// These checks run before the server replies, so the sizes are those of the list before
		// the removal.
		if (MDDetaileActivity.user.Experience != null) {
			MDDetaileActivity.experienceLayout.setBackgroundResource(R.drawable.md_detail_view_bg);
			if (MDDetaileActivity.user.Experience.size() == 5) {
				MDDetaileActivity.honorButton.setVisibility(View.GONE);
				MDDetaileActivity.honorMoreButton.setVisibility(View.GONE);
			} else if (MDDetaileActivity.user.Experience.size() == 0) {
				MDDetaileActivity.honorButton.setVisibility(View.GONE);
				MDDetaileActivity.honorMoreButton.setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					MDDetaileActivity.experienceLayout.setBackground(MDDetaileActivity.imagebakground);
				} else {
					MDDetaileActivity.experienceLayout.setBackgroundDrawable(MDDetaileActivity.imagebakground);
				}
			} else {
				MDDetaileActivity.honorButton.setVisibility(View.VISIBLE);
				MDDetaileActivity.honorMoreButton.setVisibility(View.GONE);
			}
		} else {
			MDDetaileActivity.honorButton.setVisibility(View.GONE);
			MDDetaileActivity.honorMoreButton.setVisibility(View.VISIBLE);
		}
	}

}
