/*
 * Gives a TextView press feedback by changing its background colour on touch down and restoring
 * the plain colour on release or cancel.
 */
package me.syrabex.view.business;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class ButtonTouchListener implements View.OnTouchListener {
    final BNAuthenticationActivity activity;

    ButtonTouchListener(BNAuthenticationActivity activity){
        this.activity=activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The cast assumes this listener is set only on TextViews or their subclasses.
        TextView v = (TextView) view;
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(Color.parseColor("#d3d3d3"));
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
