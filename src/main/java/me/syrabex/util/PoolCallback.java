package me.syrabex.util;

/** Creates and prepares the items of an ObjectPool. */
public interface PoolCallback {
	Object createItem();

	void onRecycle(Object obj);

	void onObtain(Object obj);
}
