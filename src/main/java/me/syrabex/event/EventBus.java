package me.syrabex.event;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import me.syrabex.app.ModelApplication;

public class EventBus {
	public static EventBus INSTANCE;

	public static final String EVENT_ACTION = "me.syrabex.event.EVENT";

	// Implementation of broadcast event
	// 1. register/unregister a listener with an event key
	// 2. dispatch an event with key and two string arguments
	// 3. actual event dispatch will run on a thread
	protected Map<String, Map<Integer, EventListener>> listeners = new HashMap<String, Map<Integer, EventListener>>();

	public static EventBus getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EventBus();
		}
		return INSTANCE;
	}

	public int register(String paramString, EventListener listener)
			throws RemoteException {

		// Duplicate callers are overwritten
		if (listener == null) {
			return 0;
		}

		Integer CallBackHash = listener.hashCode();

		Map<Integer, EventListener> localMap = null;
		synchronized (listeners) {
			localMap = listeners.get(paramString);
			if (localMap == null) {
				localMap = new HashMap<Integer, EventListener>();
				listeners.put(paramString, localMap);
			}
		}
		synchronized (localMap) {
			localMap.put(CallBackHash, listener);
		}

		return CallBackHash;
	}

	public void unregister(String paramString, int paramInt)
			throws RemoteException {

		Map<Integer, EventListener> localMap = listeners
				.get(paramString);
		synchronized (listeners) {
			localMap = listeners.get(paramString);
		}
		if (localMap == null) {
			return;
		}

		synchronized (localMap) {
			localMap.remove(Integer.valueOf(paramInt));
			if (localMap.size() == 0) {
				synchronized (listeners) {
					listeners.remove(paramString);
				}
			}
		}

	}

	public int dispatch(String paramString1, String paramString2, String paramString3) {
		
		Map<Integer, EventListener> localMap = listeners
				.get(paramString1);

		if (localMap == null) {
			return 0;
		}
		int listenesSize = localMap.size();
		if (listenesSize == 0) {
			return 0;
		}
		
		ModelApplication.getInstance().getThreadPool()
				.execute(new EventDispatchTask(this, localMap, paramString1, paramString2, paramString3));

		return listenesSize;
	}

}
