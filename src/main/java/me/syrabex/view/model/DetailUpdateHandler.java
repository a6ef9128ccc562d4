/*
 * Runs UI updates for the user detail screen. Each message code comes from one of the update
 * callbacks. Each message first reloads the cached user into the activity's static user field. It
 * then refreshes the matching views or shows a toast. Callbacks store the text for message codes 2
 * and 406 in pendingText before they send the code. Message 406 also closes the activity.
 */
package me.syrabex.view.model;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

/**
 * 处理各种消息
 */
class DetailUpdateHandler extends Handler {
	
	final MDDetaileActivity activity;
	
	DetailUpdateHandler(MDDetaileActivity a) {
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The static user is reloaded on every message, so each case reads the values a callback
		// has just saved into the cache.
		MDDetaileActivity.user = AppState.getInstance().currentUser;
		switch (msg.what) {
		case 19:
			// A null head image URL skips loading, so the photo view keeps its current image.
			if(AppState.getInstance().currentUser.HeadImg!=null)
			{
				ImageLoader.getInstance().displayImage( AppState.getInstance().currentUser.HeadImg,activity.photoView);
			}
			break;
		case 1:
			AppUtils.showToastWithDefault("", "修改成功");
			break;
		case 3:
			activity.nickNameView.setText(MDDetaileActivity.user.NickName + "");
			AppUtils.showToastWithDefault("", "修改成功");
			break;
		case 4:
			// Age is an object, so it is checked for null; the other text updates are shown
			// through the concatenation with "" below.
			if (MDDetaileActivity.user.Age != null)
				activity.ageView.setText(MDDetaileActivity.user.Age + "");
			AppUtils.showToastWithDefault("", "修改成功");
			break;
		case 10:
			AppUtils.showToastWithDefault("", "修改成功");
			activity.addressView.setText(MDDetaileActivity.user.City + "");
			break;
		// arg1 selects which body measurement field to update. For example, arg1 2 with obj {85,
		// 60, 88} sets the views to "85-", "60-" and "88".
		case 20:
			switch (msg.arg1) {
			case 0:
				activity.heightView.setText(msg.obj.toString());
				break;
			case 1:
				activity.weightView.setText(msg.obj.toString());
				break;
			case 2:
				activity.bustView.setText(((Integer[]) msg.obj)[0] + "-");
				activity.waistView.setText(((Integer[]) msg.obj)[1] + "-");
				activity.hipView.setText(((Integer[]) msg.obj)[2] + "");
				break;
			case 3:
				// For the cup field, arg2 holds the number and obj holds the letter text.
				activity.cupNumberView.setText(msg.arg2 + "-");
				activity.cupView.setText(msg.obj.toString());
				break;
			case 4:
				activity.legView.setText(msg.obj.toString());
				break;
			case 5:
				activity.shoeSizeView.setText(msg.obj.toString());
				break;
			}
			break;
		case 2:
			AppUtils.showToastWithDefault("", activity.pendingText);
			break;
		// Code 406 comes from callbacks that got status 405 or 406. The message is shown before
		// the activity is closed.
		case 406:
			AppUtils.showToastWithDefault("", activity.pendingText);
			activity.exitActivity(activity);
			break;
		case 15:
			AppUtils.showToastWithDefault("", "修改成功");
			// When the user has no experience list, only the visibility of the two buttons is
			// updated, and the adapter is left as it was.
			if (MDDetaileActivity.user.Experience != null) {
				MDDetaileActivity.experienceList.clear();
				activity.experienceItems.clear();
				MDDetaileActivity.experienceList.addAll(MDDetaileActivity.user.Experience);
				MDDetaileActivity.experienceLayout
						.setBackgroundResource(R.drawable.md_detail_view_bg);
				// Five entries hide both buttons and no entries show only the "more" button, while
				// any other count shows only the honor button.
				if (MDDetaileActivity.experienceList.size() == 5) {
					MDDetaileActivity.honorButton.setVisibility(View.GONE);
					MDDetaileActivity.honorMoreButton.setVisibility(View.GONE);
				} else if (MDDetaileActivity.experienceList.size() == 0) {
					MDDetaileActivity.honorButton.setVisibility(View.GONE);
					MDDetaileActivity.honorMoreButton.setVisibility(View.VISIBLE);
					// View.setBackground exists only from API 16 (Jelly Bean), so older devices
					// use setBackgroundDrawable.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						MDDetaileActivity.experienceLayout.setBackground(MDDetaileActivity.imagebakground);
					} else {
						MDDetaileActivity.experienceLayout.setBackgroundDrawable(MDDetaileActivity.imagebakground);
					}
				} else {
					MDDetaileActivity.honorButton.setVisibility(View.VISIBLE);
					MDDetaileActivity.honorMoreButton.setVisibility(View.GONE);
				}
				// The adapter's own list is cleared and filled again instead of being replaced,
				// because notifyDataSetChanged works on the list the adapter already holds.
				activity.experienceAdapter.getProperties().clear();
				activity.experienceAdapter.getProperties().addAll(MDDetaileActivity.experienceList);
				activity.experienceAdapter.notifyDataSetChanged();
			} else {
				MDDetaileActivity.honorButton.setVisibility(View.GONE);
				MDDetaileActivity.honorMoreButton.setVisibility(View.VISIBLE);
			}
			break;
		}
		super.handleMessage(msg);
	}

}
