/* Stand-in for Umeng Social's com.umeng.socialize.controller.listener.SocializeListeners: share result listeners. */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public final class SocializeListeners {
	private SocializeListeners() {
	}

	public interface SnsPostListener {
		void onStart();

		/** eCode: StatusCode.ST_CODE_SUCCESSED (200) when shared. */
		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}
}
