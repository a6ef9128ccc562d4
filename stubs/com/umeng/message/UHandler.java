/* Stand-in for Umeng Push's com.umeng.message.UHandler: something that handles a push message. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
	void handleMessage(Context context, UMessage msg);
}
