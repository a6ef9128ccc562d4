/*
 * Stand-in for RongCloud IMKit 2.x io.rong.imkit.RongContext: the kit's application context, holding the caches of
 * user, group and public-service info that the providers fill, and telling the kit's screens when conversations
 * changed.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.PublicServiceInfo;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongContext extends ContextWrapper {
	private static RongContext instance;

	private final LruCache<String, UserInfo> userInfoCache = new LruCache<String, UserInfo>(256);
	private final LruCache<String, Group> groupInfoCache = new LruCache<String, Group>(128);
	private final LruCache<String, PublicServiceInfo> publicServiceInfoCache =
			new LruCache<String, PublicServiceInfo>(64);
	private final List<Runnable> changeListeners = new ArrayList<Runnable>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private RongContext(Context base) {
		super(base);
	}

	static synchronized void init(Context context) {
		if (instance == null) {
			instance = new RongContext(context.getApplicationContext());
		}
	}

	public static RongContext getInstance() {
		return instance;
	}

	public LruCache<String, UserInfo> getUserInfoCache() {
		return userInfoCache;
	}

	public LruCache<String, Group> getGroupInfoCache() {
		return groupInfoCache;
	}

	public LruCache<String, PublicServiceInfo> getPublicServiceInfoCache() {
		return publicServiceInfoCache;
	}

	/** A screen of the kit asks to hear of changed conversations (on the main thread). */
	public synchronized void addChangeListener(Runnable listener) {
		changeListeners.add(listener);
	}

	public synchronized void removeChangeListener(Runnable listener) {
		changeListeners.remove(listener);
	}

	synchronized void notifyChanged() {
		for (final Runnable listener : new ArrayList<Runnable>(changeListeners)) {
			mainHandler.post(listener);
		}
	}
}
