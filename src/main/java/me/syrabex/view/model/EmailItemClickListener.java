/*
 * Opens a tapped message. It records the sender in lastId and marks every cached email from that
 * sender as read locally. It then asks the server to mark the message read, and ReadEmailCallback
 * continues once the reply arrives.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserEmail;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;

class EmailItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    EmailItemClickListener(MDMessageActivity mDMessageActivity)
    {
        activity = mDMessageActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.lastId = activity.messages.get(i).Sender;
        for(UserEmail email : AppState.getInstance().emails)
        {
            // Senders are compared as decimal strings. The local read flag is set before the
            // server replies and is not undone if the request fails.
            if(email.Sender.toString().equals(Long.toString(activity.lastId)))
                email.IsRead = 1;
        }

        UserService.getInstance().readEmail(activity.adapterMessages.get(i).Sender, null, new ReadEmailCallback(this, i));
    }

    final MDMessageActivity activity;
}
