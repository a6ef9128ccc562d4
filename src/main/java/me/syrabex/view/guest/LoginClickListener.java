/*
 * Handles the login button on the notice detail screen by starting LoginActivity from the static
 * AnnouncementDetailActivity.mContext instead of the held activity.
 */
package me.syrabex.view.guest;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class LoginClickListener implements View.OnClickListener
{
    final AnnouncementDetailActivity activity;

    LoginClickListener(AnnouncementDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        // Both branches target LoginActivity, so this check does not change the outcome; savedUser
        // must be non-null before NickName is read.
        if (AppState.getInstance().savedUser != null
                && !AppState.getInstance().savedUser.NickName.equals(""))
        {
            intent.setClass(AnnouncementDetailActivity.mContext,
                    LoginActivity.class);
        }
        else
        {
            intent.setClass(AnnouncementDetailActivity.mContext,
                    LoginActivity.class);
        }
        AnnouncementDetailActivity.mContext.startActivity(intent);

    }
}
