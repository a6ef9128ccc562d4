/* Stand-in for Umeng Social's com.umeng.socialize.weixin.view.WXCallbackActivity, the screen WeChat answers a share
 * through (the app's wxapi.WXEntryActivity). WeChat is never opened, so nothing answers: it closes at once. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
