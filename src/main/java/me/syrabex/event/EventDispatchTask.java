/*
 * A Runnable queued by EventBus.dispatch that delivers one event and its two string arguments to
 * every listener in a single per-event map.
 */
package me.syrabex.event;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class EventDispatchTask implements Runnable {
	EventDispatchTask(EventBus eventBus,
			Map<Integer, EventListener> listenerMap, String eventName,
			String firstArg, String secondArg) {
		this.bus = eventBus;
		this.listeners = listenerMap;
		this.event = eventName;
		this.arg1 = firstArg;
		this.arg2 = secondArg;
	}

	@Override
	public void run() {
		List<Integer> toRemove = new LinkedList<Integer>();

		Set<Entry<Integer, EventListener>> entries = null;
		// Entries are copied under the map's lock so listeners can register or unregister while
		// callbacks run without disturbing this loop.
		synchronized (listeners) {
			entries = new HashSet<Entry<Integer, EventListener>>();
			entries.addAll(listeners.entrySet());
		}

		for (Entry<Integer, EventListener> entry : entries) {
			EventListener listener = entry.getValue();
			// An exception from one listener is printed and the loop goes on to the remaining
			// listeners.
			try {
				listener.onEvent(event, arg1, arg2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		synchronized (listeners) {
			for (Integer i : toRemove) {
				this.listeners.remove(i);
			}
		}
	}

	final EventBus bus;

	private final Map<Integer, EventListener> listeners;

	private final String event;

	private final String arg1;

	private final String arg2;
}
