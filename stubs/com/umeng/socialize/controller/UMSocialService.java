/*
 * Stand-in for Umeng Social's com.umeng.socialize.controller.UMSocialService. openShare shows the share board inside
 * the app (a list of the configured platforms); nothing outside the app is opened. A chosen platform's post (its own
 * share content, else the service's text and image) goes to the service's outbox (getSharedEntities), and the
 * registered SnsPostListeners are told the result.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private final String descriptor;
	private String shareContent;
	private UMImage shareImage;
	private final Map<SHARE_MEDIA, BaseShareContent> platformContents = new EnumMap<SHARE_MEDIA, BaseShareContent>(
			SHARE_MEDIA.class);
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	private final List<SocializeEntity> outbox = new ArrayList<SocializeEntity>();

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareContent(String content) {
		this.shareContent = content;
	}

	/** A UMImage for every platform, or the share content of one platform. */
	public void setShareMedia(UMediaObject media) {
		if (media instanceof BaseShareContent) {
			BaseShareContent content = (BaseShareContent) media;
			platformContents.put(content.getTargetPlatform(), content);
		} else if (media instanceof UMImage) {
			shareImage = (UMImage) media;
		}
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public void unregisterListener(SnsPostListener listener) {
		listeners.remove(listener);
	}

	public void openShare(final Activity activity, boolean forceLogin) {
		final List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).getDisplayName();
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				postShare(platforms.get(which));
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				for (SnsPostListener listener : new ArrayList<SnsPostListener>(listeners)) {
					listener.onComplete(null, StatusCode.ST_CODE_ERROR_CANCEL, null);
				}
			}
		}).show();
	}

	public void openShare(Activity activity, SnsPostListener listener) {
		registerListener(listener);
		openShare(activity, false);
	}

	/** Posts to one platform. */
	public void postShare(SHARE_MEDIA platform) {
		for (SnsPostListener listener : new ArrayList<SnsPostListener>(listeners)) {
			listener.onStart();
		}
		BaseShareContent content = platformContents.get(platform);
		SocializeEntity entity;
		if (content != null) {
			entity = new SocializeEntity(descriptor, platform, content.getTitle(), content.getShareContent(),
					content.getTargetUrl(), content.getShareImage() != null ? content.getShareImage() : shareImage);
		} else {
			entity = new SocializeEntity(descriptor, platform, null, shareContent, null, shareImage);
		}
		synchronized (outbox) {
			outbox.add(entity);
		}
		for (SnsPostListener listener : new ArrayList<SnsPostListener>(listeners)) {
			listener.onComplete(platform, StatusCode.ST_CODE_SUCCESSED, entity);
		}
	}

	/** What was shared through this service, oldest first. */
	public List<SocializeEntity> getSharedEntities() {
		synchronized (outbox) {
			return new ArrayList<SocializeEntity>(outbox);
		}
	}
}
