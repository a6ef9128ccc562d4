/*
 * Click handler for a price row's delete button. It removes the current user's cached prices whose
 * SubType matches the clicked row, then sends a User that carries only the remaining prices to
 * updateUserInfo. DeleteResultCallback receives the reply.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.User;

import java.util.ArrayList;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;

class DeleteClickListener2 implements android.view.View.OnClickListener {
    final PriceAdapter adapter;
    private final int position;

    DeleteClickListener2(PriceAdapter priceadapter, int i) {
        adapter = priceadapter;
        position = i;
    }

    public void onClick(View view) {
    	// With an empty adapter the click does nothing. Otherwise the progress indicator shown
    	// here stays up until DeleteResultCallback dismisses it.
    	if (adapter.items.size() >0) {
			AppState.getInstance().showOnUiThread(adapter.activity);
			if (AppState.getInstance().currentUser.Prices != null) {
				for (int i=0; i<AppState.getInstance().currentUser.Prices.size(); i++) {
					if ((adapter.items.get(position).SubType).equals(AppState.getInstance().currentUser.Prices.get(i).SubType)) {
						AppState.getInstance().currentUser.Prices.remove(i);
					}
				}
			}
			
			// Only Prices is set on this User, and it is a copy of the list after removal. If the
			// user had no prices, an empty list is sent.
			User user = new User();
			user.Prices = new ArrayList();
			if (AppState.getInstance().currentUser.Prices != null) {
				user.Prices.addAll(AppState.getInstance().currentUser.Prices);
			}
			SyrabexApi.getInstance().updateUserInfo(user, new DeleteResultCallback(this, position));
		}
    }
}
