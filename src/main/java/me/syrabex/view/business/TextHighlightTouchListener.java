/*
 * Gives a TextView pressed feedback: light grey on ACTION_DOWN, white again on ACTION_UP or
 * ACTION_CANCEL.
 */
package me.syrabex.view.business;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextHighlightTouchListener implements View.OnTouchListener {
    final BNMyAnnouncementPreviewActivity activity;
    
    TextHighlightTouchListener(BNMyAnnouncementPreviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView view = (TextView) v;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(Color.parseColor("#d3d3d3"));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
