/*
 * Lets a row's image pager both swipe and open the set. It records where a finger goes down; when
 * the finger lifts after little movement, it selects the adapter's user and requests the album-set
 * list for a TouchAlbumsCallback.
 */
package me.syrabex.view.adapter;

import android.view.MotionEvent;
import android.view.View;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;

class ItemTouchListener implements View.OnTouchListener {
    final AlbumsAdapter adapter;
    private final int position;

    ItemTouchListener(AlbumsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.touchDownX = (int) event.getRawX();
            adapter.touchDownY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Horizontal movement must be under 5 pixels either way. The vertical check only
            // limits upward travel: down at y 100 and up at y 300 gives -200, which still counts
            // as a tap.
            if ((adapter.touchDownX - event.getRawX()) < 5 && (adapter.touchDownX - event.getRawX()) > -5
                    && (adapter.touchDownY - event.getRawY()) < 5) {
                AppState.getInstance().selectedUser = adapter.user;
                AlbumManager.getInstance().getAlbumsSetList(adapter.user.UserID, -1L, -1L, position + 10, new TouchAlbumsCallback(ItemTouchListener.this, position, view));
            }
        }
        // Returning false leaves the event to the pager, so swiping still works.
        return false;
    }
}
