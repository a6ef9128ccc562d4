/*
 * Reloads the first page of the attention list whenever an event with action
 * "com.model.notifycation" arrives; other actions are ignored.
 */
package me.syrabex.view;

import me.syrabex.event.EventListener;

class PiazzaEventListener implements EventListener {
	final PiazzaActivity activity;

	PiazzaEventListener(PiazzaActivity piazzaActivity) {
		this.activity = piazzaActivity;
	}

	@Override
	public void onEvent(String action, String data, String extra) {
		if (action.equals("com.model.notifycation"))
			activity.loadAlbums(true, -1, 0);
	}
}
