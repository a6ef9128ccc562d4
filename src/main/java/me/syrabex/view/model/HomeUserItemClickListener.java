/*
 * Opens the profile of a tapped top model. It builds an internal goto link from the model's UserID
 * and passes it to AppState's deep-link handler.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

class HomeUserItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    HomeUserItemClickListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // the list has a header row, so positions are shifted by one
        VUser_Model vMod = activity.modelUsersShown.get(i - 1);
        AppState.instance.handleDeepLink(activity, (new StringBuilder("goto://model.")).append(vMod.UserID).toString(), false);
    }

    final MDHomeActivity activity;
}
