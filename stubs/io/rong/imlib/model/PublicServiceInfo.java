/* Stand-in for RongCloud IMLib 2.x io.rong.imlib.model.PublicServiceInfo: a public service account. */
package io.rong.imlib.model;

import android.net.Uri;

public class PublicServiceInfo {
	private final String targetId;
	private final String name;
	private final Uri portraitUri;

	public PublicServiceInfo(String targetId, String name, Uri portraitUri) {
		this.targetId = targetId;
		this.name = name;
		this.portraitUri = portraitUri;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getName() {
		return name;
	}

	public Uri getPortraitUri() {
		return portraitUri;
	}
}
