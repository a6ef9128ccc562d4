/*
 * Opens the link of the tapped message: the row position indexes displayedEmails, and that entry's
 * URL goes to AppState.handleDeepLink with false as the last argument.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserEmail;

import me.syrabex.api.AppState;

class MessageDetailItemClickListener implements AdapterView.OnItemClickListener {
    final BNMessageDetailActivity activity;
    
    MessageDetailItemClickListener(BNMessageDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position only maps correctly if the list's adapter shows displayedEmails in the same
        // order.
        UserEmail email = this.activity.displayedEmails.get(position);
        AppState.getInstance().handleDeepLink(this.activity, email.URL, false);
    }
}
