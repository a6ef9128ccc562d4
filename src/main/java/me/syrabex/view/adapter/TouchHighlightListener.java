/*
 * Gives a TextView touch feedback: its background changes when a finger goes down and is reset
 * when the touch ends or is cancelled.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchHighlightListener implements View.OnTouchListener {
    final NoticeAdapter adapter;

    TouchHighlightListener(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because of this cast, the listener only works on TextViews, and any other view throws
        // ClassCastException.
        TextView txt = (TextView) v;
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            txt.setBackgroundColor(Color.parseColor("#d3d3d3"));
        } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            txt.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
            txt.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
