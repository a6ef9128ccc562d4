/*
 * Runs on the UI thread once a delete request succeeds. The AppState entry with the same ID is
 * removed first, then the adapter row, and the list is refreshed.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;

class RemoveDeletedSetRunnable implements Runnable {
	@Override
	public void run() {
		for (UserAlbumsSet s : AppState.getInstance().albumSetsC) {
			if (owner.owner.adapter.sets.get(position).ID.equals(s.ID)) {
				AppState.getInstance().albumSetsC.remove(s);
				// Leaving right after remove keeps the for-each from advancing over the changed
				// collection.
				break;
			}
		}

		// Must come after the loop, which still reads the entry at position.
		owner.owner.adapter.sets.remove(position);
		owner.owner.adapter.notifyDataSetChanged();
	}
	
	RemoveDeletedSetRunnable(final DeleteAlbumsSetCallback owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	final DeleteAlbumsSetCallback owner;
	private final int position;
}
