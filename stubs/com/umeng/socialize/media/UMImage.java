/* Stand-in for Umeng Social's com.umeng.socialize.media.UMImage: an image to share, from a resource or a URL. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	private final int resourceId;
	private final String url;

	public UMImage(Context context, int resourceId) {
		this.resourceId = resourceId;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.resourceId = 0;
		this.url = url;
	}

	public int getResourceId() {
		return resourceId;
	}

	public String toUrl() {
		return url;
	}
}
