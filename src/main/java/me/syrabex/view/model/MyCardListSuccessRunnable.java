/*
 * Shows the fetched card list. A non-empty list hides the placeholder layout, shows the list view
 * and hands the cards to the adapter. An empty list shows the placeholder and hides the list.
 */
package me.syrabex.view.model;

import android.view.View;

import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

class MyCardListSuccessRunnable implements Runnable {

	final MyCardListCallback callback;
	
	private final List albums;
	MyCardListSuccessRunnable(MyCardListCallback callback, List albums){
		this.callback=callback;
		this.albums=albums;
	}

	@Override
	public void run() {
		if (albums.size() > 0) {
			callback.activity.findViewById(R.id.ll_default).setVisibility(View.GONE);
			callback.activity.listView.setVisibility(View.VISIBLE);
			callback.activity.cardAdapter.setCards(albums);
		} else {
			callback.activity.findViewById(R.id.ll_default).setVisibility(View.VISIBLE);
			callback.activity.listView.setVisibility(View.GONE);
		}
		// dismissOnUiThread runs in both branches, after the views are settled.
		AppState.getInstance().dismissOnUiThread(callback.activity);
		
	}

}
