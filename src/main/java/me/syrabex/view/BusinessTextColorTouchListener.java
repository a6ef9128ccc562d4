/*
 * Gives a TextView pressed feedback: its text turns light gray on touch down and goes back to dark
 * gray on release or cancel.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class BusinessTextColorTouchListener implements View.OnTouchListener {
    BusinessTextColorTouchListener(BusinessHomePageBaseActivity activity) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        TextView textView = (TextView) v;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setTextColor(Color.parseColor("#d3d3d3"));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            textView.setTextColor(Color.parseColor("#333333"));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
