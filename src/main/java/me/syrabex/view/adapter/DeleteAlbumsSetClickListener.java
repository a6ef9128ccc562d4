/*
 * Deletes the album set of a row when its delete button is clicked. A set whose ID is null or not
 * positive is dropped at once from AppState's list and from the adapter. Any other set is asked to
 * remove itself, and DeleteAlbumsSetCallback receives the result.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.api.AppState;

class DeleteAlbumsSetClickListener implements View.OnClickListener {
	DeleteAlbumsSetClickListener(final MyAlbumsAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(final View view) {
		if (adapter.sets.get(position).ID == null || adapter.sets.get(position).ID <= 0) {
			for (UserAlbumsSet s : AppState.getInstance().albumSetsC) {
				if (s.ID == adapter.sets.get(position).ID) {
					AppState.getInstance().albumSetsC.remove(s);
					// Stops right after the removal, so the for-each iterator does not advance
					// over the changed collection.
					break;
				}
			}

			adapter.sets.remove(position);
			adapter.notifyDataSetChanged();
		} else {
			adapter.sets.get(position).remove(new DeleteAlbumsSetCallback(this, position));
		}
	}
	
	final MyAlbumsAdapter adapter;
	private final int position;
}
