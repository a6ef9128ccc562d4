package me.syrabex.event;

import java.util.HashMap;
import java.util.Map;

public abstract class RemoteEventClient implements EventListener {
	protected static class RefEntry {
		public String key;

		public int id;

		public int refCount;

		/**
		 * The count starts at 1 because an entry is created only by the first acquire of its key.
		 */
		public static RefEntry create(String key, int id) {
			RefEntry ref = new RefEntry();
			ref.key = key;
			ref.id = id;
			ref.refCount = 1;
			return ref;
		}
	}

	protected EventBus bus;

	public EventBus getBus() {
		return bus;
	}

	/**
	 * Must be set before the first acquire, which registers through it.
	 */
	public void setBus(EventBus eventBus) {
		bus = eventBus;
	}

	/**
	 * Only the first acquire of a key registers with the bus. Later ones just raise the count and
	 * return the same id.
	 */
	public synchronized int acquire(String key) {
		RefEntry entry = entries.get(key);
		if (entry != null) {
			// Reuse an existing entry
			entry.refCount += 1;
		} else {
			// Create a new entry
			try {
				entry = RefEntry.create(key, bus.register(key, this));
				entries.put(key, entry);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return entry.id;
	}

	/**
	 * Releasing an unknown key is ignored. Synchronized so the count and the map change together
	 * with acquire.
	 */
	public synchronized void release(String key) {
		RefEntry entry = entries.get(key);
		if (entry == null) {
			return;
		}

		// The reference count is decremented; once it reaches zero the
		// listener is unregistered from the bus and the entry is removed
		entry.refCount -= 1;

		if (entry.refCount == 0) {
			// Remove event key. Note that this might fail, in which case there isn't much we can do
			try {
				bus.unregister(entry.key, entry.id);
				// Now this entry itself can be safely deleted  
				entries.remove(key);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	protected Map<String, RefEntry> entries = new HashMap<String, RefEntry>();
}
