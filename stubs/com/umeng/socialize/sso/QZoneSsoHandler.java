/* Stand-in for Umeng Social's com.umeng.socialize.sso.QZoneSsoHandler: the QQ空间 (QZone) platform, for the QQ app id and key given. */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {
	private final String appId;
	private final String appKey;

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public String getAppId() {
		return appId;
	}

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.QZONE;
	}

	@Override
	public int getRequestCode() {
		return 5657;
	}
}
