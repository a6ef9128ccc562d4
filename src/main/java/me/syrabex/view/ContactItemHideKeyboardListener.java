/*
 * Handles a tap in the search results list. It calls shutDown on the row, hides the soft keyboard,
 * then opens the tapped entry from searchResults by the same role rules as the main contact list.
 */
package me.syrabex.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;

class ContactItemHideKeyboardListener implements AdapterView.OnItemClickListener {
    final MyContactActivity activity;

    ContactItemHideKeyboardListener(MyContactActivity myContactActivity) {
        this.activity = myContactActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.shutDown(view);
        // getCurrentFocus returns null when no view has focus. Catching the resulting
        // NullPointerException keeps a keyboard-hiding failure from stopping the navigation below.
        try {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (this.activity.searchResults.get(position).Role.equals("business")) {
            // Business entries open through BusinessApi for business viewers and through
            // SyrabexApi for everyone else.
            if (AppState.getInstance().currentUser.Role.equals("business")) {
                BusinessApi.getInstance().openBusinessDetail(this.activity.searchResults.get(position).UserID.longValue(), this.activity);
            } else {
                SyrabexApi.getInstance().loadBusinessDetail(this.activity.searchResults.get(position).UserID.longValue(), this.activity);
            }
        } else {
            AppState.instance.handleDeepLink(this.activity, "goto://model." + this.activity.searchResults.get(position).UserID, false);
        }
    }
}
