/*
 * Callback receiving the event name and the two strings given to dispatch.
 */
package me.syrabex.event;

public abstract interface EventListener {
	public abstract void onEvent(String event, String string1, String string2);
}
