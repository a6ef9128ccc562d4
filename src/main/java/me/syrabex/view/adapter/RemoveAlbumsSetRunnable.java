/*
 * Runs on the UI thread after a removal request succeeds. It drops the AppState entry with a
 * matching ID, then drops the adapter's row and refreshes the list.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;

class RemoveAlbumsSetRunnable implements Runnable {
	@Override
	public void run() {
		for (UserAlbumsSet s : AppState.getInstance().albumSetsC) {
			if (owner.owner.owner.sets.get(position).ID.equals(s.ID)) {
				AppState.getInstance().albumSetsC.remove(s);
				// Leaving right after remove keeps the for-each from advancing over the changed
				// collection.
				break;
			}
		}

		// Must follow the loop, which reads the entry at position before it is removed.
		owner.owner.owner.sets.remove(position);
		owner.owner.owner.notifyDataSetChanged();
	}

	RemoveAlbumsSetRunnable(final RemoveAlbumsSetCallback owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	final RemoveAlbumsSetCallback owner;
	private final int position;
}
