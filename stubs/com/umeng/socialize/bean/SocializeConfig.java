/*
 * Stand-in for Umeng Social's com.umeng.socialize.bean.SocializeConfig: which platforms the share board offers
 * (those whose handler was added, then the SDK's default web platforms Sina and Tencent weibo, which need no
 * handler; less the removed ones) and the handlers by request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SocializeConfig {
	private static final SocializeConfig instance = new SocializeConfig();

	private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<SHARE_MEDIA, UMSsoHandler>();
	private final Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);
	/** Offered without an added handler (shared through their web pages). */
	private static final SHARE_MEDIA[] DEFAULTS = {SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT};

	public static SocializeConfig getSocializeConfig() {
		return instance;
	}

	public synchronized void removePlatform(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getTargetPlatform(), handler);
	}

	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler handler : handlers.values()) {
			if (handler.getRequestCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	public synchronized List<SHARE_MEDIA> getPlatforms() {
		List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA platform : handlers.keySet()) {
			if (!removed.contains(platform)) {
				platforms.add(platform);
			}
		}
		for (SHARE_MEDIA platform : DEFAULTS) {
			if (!removed.contains(platform) && !platforms.contains(platform)) {
				platforms.add(platform);
			}
		}
		return platforms;
	}
}
