/*
 * Tapping a row in the card list opens the preview for the card at that position through
 * previewCard.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

class MyMcardItemClickListener implements AdapterView.OnItemClickListener {

	final MyMcardActivity activity;

	MyMcardItemClickListener(MyMcardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.previewCard(position);
	}

}
