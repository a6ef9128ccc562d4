/*
 * obtain reuses a free item or creates one through the callback, and recycle hands it back. The
 * callback sees each item on every obtain and on every recycle.
 */
package me.syrabex.util;

import java.util.LinkedList;

/** Keeps up to max recycled items for reuse; new ones come from the callback. */
public class ObjectPool<T> {
	private final int max;
	private final PoolCallback callback;
	private final LinkedList<T> free = new LinkedList<T>();

	public ObjectPool(int max, PoolCallback callback) {
		this.max = max;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	public T obtain() {
		T item;
		synchronized (free) {
			item = free.poll();
		}
		if (item == null) {
			item = (T) callback.createItem();
		}
		callback.onObtain(item);
		return item;
	}

	public void recycle(T item) {
		callback.onRecycle(item);
		synchronized (free) {
			// Items past max, or already in the free list, are dropped, so the list never holds
			// the same item twice.
			if (free.size() < max && !free.contains(item)) {
				free.add(item);
			}
		}
	}
}
