package me.syrabex.event;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class EventDispatchTask implements Runnable {
	EventDispatchTask(EventBus paramEventBus,
			Map<Integer, EventListener> paramMap, String paramString1,
			String paramString2, String paramString3) {
		this.bus = paramEventBus;
		this.listeners = paramMap;
		this.event = paramString1;
		this.arg1 = paramString2;
		this.arg2 = paramString3;
	}

	@Override
	public void run() {
		List<Integer> localList = new LinkedList<Integer>();

		Set<Entry<Integer, EventListener>> localEntryLis = null;
		synchronized (listeners) {
			localEntryLis = new HashSet<Entry<Integer, EventListener>>();
			localEntryLis.addAll(listeners.entrySet());
		}

		for (Entry<Integer, EventListener> localEntry : localEntryLis) {
			EventListener localListener = localEntry.getValue();
			try {
				localListener.onEvent(event, arg1, arg2);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}

		synchronized (listeners) {
			for (Integer i : localList) {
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
