/*
 * Stand-in for Umeng Social's com.umeng.socialize.sso.UMSsoHandler: the handler of one share platform. Adding it to
 * the SDK puts its platform on the share board. There is no platform app to sign in with, so authorizeCallBack
 * only takes the answer of a request of this handler.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	private int lastResultCode;

	public abstract SHARE_MEDIA getTargetPlatform();

	public abstract int getRequestCode();

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode == getRequestCode()) {
			lastResultCode = resultCode;
		}
	}

	public int getLastResultCode() {
		return lastResultCode;
	}
}
