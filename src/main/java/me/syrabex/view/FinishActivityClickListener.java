/*
 * Click handler that closes PlayVideoActivity by calling finish, returning to the previous screen
 * in the back stack.
 */
package me.syrabex.view;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final PlayVideoActivity activity;

    FinishActivityClickListener(PlayVideoActivity playVideoActivity) {
        this.activity = playVideoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
