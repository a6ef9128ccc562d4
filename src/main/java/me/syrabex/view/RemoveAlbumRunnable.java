/*
 * Drops a set from local state on the UI thread once the server confirms the delete. It first
 * removes the first entry with a matching ID from AppState's albumSetsC and albumSetsB. It then
 * removes the set from the owning activity's albumAdapter and redraws the list.
 */
package me.syrabex.view;

import com.model.main.entities.UserAlbumsSet;

import java.util.Iterator;

import me.syrabex.api.AppState;

class RemoveAlbumRunnable implements Runnable {
	DeleteAlbumCallback outer;
	private final int position;

	RemoveAlbumRunnable(DeleteAlbumCallback deleteAlbumCallback, int i) {
		this.outer = deleteAlbumCallback;
		this.position = i;
	}

	@Override
	public void run() {
		// 删除历史记录

		Iterator<UserAlbumsSet> it = AppState.getInstance().albumSetsC
				.iterator();
		while (it.hasNext()) {
			UserAlbumsSet set = it.next();
			// Matching is by ID against the adapter entry at position - 1, and entries with a null
			// ID are skipped. The break right after remove keeps the iterator from advancing over
			// the changed list.
			if (set.ID != null && set.ID.equals(outer.outer.outer.activity.albumAdapter.getSets()
					.get(position - 1).ID)) {
				AppState.getInstance().albumSetsC.remove(set);
				break;
			}
		}

		it = AppState.getInstance().albumSetsB.iterator();
		while (it.hasNext()) {
			UserAlbumsSet set = it.next();
			if (set.ID != null && set.ID.equals(outer.outer.outer.activity.albumAdapter.getSets()
					.get(position - 1).ID)) {
				AppState.getInstance().albumSetsB.remove(set);
				break;
			}
		}

		// The adapter entry is removed last, because both loops above read it to get the ID.
		outer.outer.outer.activity.albumAdapter.getSets().remove(position - 1);
		outer.outer.outer.activity.albumAdapter.notifyDataSetChanged();
	}
}
