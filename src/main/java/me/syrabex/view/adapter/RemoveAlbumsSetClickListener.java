/*
 * Removes an album set whose row is in the remove state. A set with an ID goes through a request
 * that reports to RemoveAlbumsSetCallback, and one with a null ID is dropped locally at once.
 */
package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.api.AppState;

class RemoveAlbumsSetClickListener implements View.OnClickListener {
	RemoveAlbumsSetClickListener(final MyAlbumsAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(final View v) {
		if (owner.sets.get(position).ID != null) {
			owner.sets.get(position).remove(new RemoveAlbumsSetCallback(this, position));
		} else {
			// The AppState entry is removed first because it is looked up through
			// sets.get(position), which must still hold it.
			AppState.getInstance().albumSetsC.remove(owner.sets.get(position));
			owner.sets.remove(position);
			owner.notifyDataSetChanged();
		}
	}
	
	final MyAlbumsAdapter owner;
	private final int position;
}
