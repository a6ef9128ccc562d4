/*
 * Press feedback for the alert dialog's buttons: pressing greys the text, and lifting or
 * cancelling the touch restores the dark colour.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextColorTouchListener implements View.OnTouchListener {
    final FriendListAdapter adapter;

    TextColorTouchListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires a TextView; showAlertDialog attaches this only to TextView buttons.
        TextView btn=(TextView)v;
        if(event.getAction()== MotionEvent.ACTION_DOWN)
        {
            btn.setTextColor(Color.parseColor("#d3d3d3"));
        }
        else if(event.getAction()== MotionEvent.ACTION_UP)
        {
            btn.setTextColor(Color.parseColor("#333333"));
        }
        else if(event.getAction()== MotionEvent.ACTION_CANCEL)
        {
            btn.setTextColor(Color.parseColor("#333333"));
        }
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
