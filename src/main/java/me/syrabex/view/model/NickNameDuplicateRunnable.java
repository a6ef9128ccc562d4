/*
 * Shows the duplicate-nickname toast. The check callback posts this runnable to the UI thread.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class NickNameDuplicateRunnable implements Runnable {
	
	final NickNameCheckCallback parent;
	
	NickNameDuplicateRunnable(NickNameCheckCallback a) {
		parent = a;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", "昵称不可以重复");
	}

}
