/*
 * Message handler bound to the photo activity. Its switch has no cases, so every message is
 * ignored.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

class PhotoFormalHandler extends Handler {
	
	final MyPhotoFormalActivity activity;
	
	PhotoFormalHandler(MyPhotoFormalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what){

		}
	}
	
}
