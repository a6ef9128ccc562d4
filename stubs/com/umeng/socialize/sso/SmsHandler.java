/* Stand-in for Umeng Social's com.umeng.socialize.sso.SmsHandler: the 短信 (text message) platform. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsHandler extends UMSsoHandler {
	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.SMS;
	}

	@Override
	public int getRequestCode() {
		return 5659;
	}
}
