/*
 * Carries out the home page menu actions on the handler's thread. Message what 1 always dismisses
 * the popup; a non-negative arg1 then indexes menuItems, and the label found selects cover change,
 * share or report.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;

class MenuItemHandler extends Handler{
	final ModelHomePageActivity activity;
	MenuItemHandler(ModelHomePageActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			activity.popupWindow.dismiss();
			if(msg.arg1 >= 0){
				// arg1 must be a valid index into the current menuItems, as set by
				// MenuItemClickListener; -1 from the close listeners skips this block.
				String item = activity.menuItems.get(msg.arg1);
				if(item.equals("更换封面")){
					// Resets the shared picker state for one image in crop mode 4 before opening
					// the picker, the same steps ResetCoverClickListener runs.
					ImageUtils.bitmaps.clear();
					ImageUtils.selectedPaths.clear();
					ImageUtils.pickedCount = 0;
					ImageUtils.maxSelect = 1;
					ImageUtils.cropMode = 4;
					PhotoSelectionUtil.reset();
					PhotoSelectionUtil.clear();
					activity.showPhotoPicker();
				}else if(item.equals("分享")){
					AppState.instance.handleDeepLink(activity, "goto://sharemodel.", false);
				}else if(item.equals("举报")){
					UserService.getInstance().report(activity.user.UserID, null, null, null);
				}
			}
			break;
		}
	}
}
