/*
 * Row tap handler: it flips the contact id held in field 1 of the split entry, redraws the list,
 * then passes the adapter's selection list to the activity.
 */
package me.syrabex.view.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener{

	private final String[] item;
	final SelectContactAdapter adapter;

	SelectClickListener(SelectContactAdapter adapter, String[] item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View select) {
		adapter.toggleSelection(Integer.parseInt(item[1]));
		adapter.notifyDataSetChanged();
		adapter.activity.onSelectionChanged(adapter.selected);
	}
}
