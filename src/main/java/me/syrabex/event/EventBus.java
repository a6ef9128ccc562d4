/*
 * Keeps a map of listeners for each event name, keyed by hash code. register returns that hash as
 * the id that unregister takes, and dispatch hands the live per-event map to an EventDispatchTask
 * on the application thread pool.
 */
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

	/**
	 * The single instance is created on the first call and reused after that.
	 */
	public static EventBus getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EventBus();
		}
		return INSTANCE;
	}

	public int register(String event, EventListener listener)
			throws RemoteException {

		// Duplicate callers are overwritten
		if (listener == null) {
			return 0;
		}

		// The id is listener.hashCode(), so two listeners with equal hashes on one event share a
		// single slot and the later one wins.
		Integer CallBackHash = listener.hashCode();

		Map<Integer, EventListener> eventListeners = null;
		// The outer lock covers only the lookup or creation of the per-event map; the put then
		// locks only that map.
		synchronized (listeners) {
			eventListeners = listeners.get(event);
			if (eventListeners == null) {
				eventListeners = new HashMap<Integer, EventListener>();
				listeners.put(event, eventListeners);
			}
		}
		synchronized (eventListeners) {
			eventListeners.put(CallBackHash, listener);
		}

		return CallBackHash;
	}

	public void unregister(String event, int id)
			throws RemoteException {

		Map<Integer, EventListener> eventListeners = listeners
				.get(event);
		synchronized (listeners) {
			eventListeners = listeners.get(event);
		}
		if (eventListeners == null) {
			return;
		}

		synchronized (eventListeners) {
			eventListeners.remove(Integer.valueOf(id));
			// Dropping the emptied map makes later dispatch calls for this event return 0 without
			// scheduling a task.
			if (eventListeners.size() == 0) {
				synchronized (listeners) {
					listeners.remove(event);
				}
			}
		}

	}

	public int dispatch(String event, String arg1, String arg2) {
		
		Map<Integer, EventListener> eventListeners = listeners
				.get(event);

		if (eventListeners == null) {
			return 0;
		}
		int listenesSize = eventListeners.size();
		if (listenesSize == 0) {
			return 0;
		}
		
		// This runs asynchronously, so the returned count is the size when dispatch was called;
		// the task copies the entries only when it runs and may see listeners that were added or
		// removed since.
		ModelApplication.getInstance().getThreadPool()
				.execute(new EventDispatchTask(this, eventListeners, event, arg1, arg2));

		return listenesSize;
	}

}
