/* Stand-in for Umeng Social's com.umeng.socialize.sso.SinaSsoHandler: the 新浪微博 (Sina Weibo) platform. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {
	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.SINA;
	}

	@Override
	public int getRequestCode() {
		return 5650;
	}
}
