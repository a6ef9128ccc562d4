/*
 * Worker run on its own thread that saves one bitmap through the activity and then sends an empty
 * message with what 1 to the activity's handler.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;

class SaveBitmapTask implements Runnable {

	private final Bitmap bitmap;
	final MyMcardImageListener owner;
	
	
	SaveBitmapTask(MyMcardImageListener owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		owner.activity.saveBitmapToCamera(bitmap);
		owner.activity.handler.sendEmptyMessage(1);
	}
	
}
