/*
 * Turns a tap on a row's pager into a request for the selected user's album sets, with a
 * ResultCallback for the reply.
 */
package me.syrabex.view.adapter;

import android.view.MotionEvent;
import android.view.View;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;

class TouchListener implements View.OnTouchListener {
    final UserAlbumsAdapter owner;
    private final int position;

    TouchListener(UserAlbumsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The down coordinates are kept in the adapter's state and counter fields, which every
            // row's listener shares.
            owner.state = (int) motionEvent.getRawX();
            owner.counter = (int) motionEvent.getRawY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A tap is an up event within 5 px of the down on both sides horizontally and less
            // than 5 px higher. For example, a down at (100,200) and an up at (103,260) counts as
            // a tap, while an up at (100,195) does not.
            if (owner.state - motionEvent.getRawX() < 5 && owner.state - motionEvent.getRawX() > -5 && owner.counter - motionEvent.getRawY() < 5) { // 点击
                AppState.getInstance().selectedUser = owner.user;
                AlbumManager.getInstance().getAlbumsSetList(owner.user.UserID, -1, -1, position + 10, new ResultCallback(this, position, view));
            }
        }

        // Returning false leaves the event to the view, so the pager still scrolls.
        return false;
    }


}
