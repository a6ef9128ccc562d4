/*
 * Touch listener that gives a TextView a light grey background while it is pressed and a white one
 * once the press ends or is cancelled.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class AllAnnouncementDetailTouchHighlightListener implements View.OnTouchListener {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailTouchHighlightListener(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires that the listener is attached only to TextView instances.
        TextView textView = (TextView) v;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setBackgroundColor(Color.parseColor("#d3d3d3"));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Returning false leaves the event unconsumed, so click handling on the same view still
        // runs.
        return false;
    }
}
