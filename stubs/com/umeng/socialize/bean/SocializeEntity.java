/* Stand-in for Umeng Social's com.umeng.socialize.bean.SocializeEntity: what a share service shared. */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

public class SocializeEntity {
	public final String descriptor;
	public final SHARE_MEDIA platform;
	public final String title;
	public final String content;
	public final String targetUrl;
	public final UMImage image;

	public SocializeEntity(String descriptor, SHARE_MEDIA platform, String title, String content, String targetUrl,
			UMImage image) {
		this.descriptor = descriptor;
		this.platform = platform;
		this.title = title;
		this.content = content;
		this.targetUrl = targetUrl;
		this.image = image;
	}
}
