/*
 * Gives a TextView a pressed look: grey on touch down and white again on up or cancel. It returns
 * false, so the event is not consumed and the view's own handling, such as clicks, still runs.
 */
package me.syrabex.view.business;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class HighlightTouchListener implements View.OnTouchListener {
    final BNDetaileActivity activity;

    HighlightTouchListener(BNDetaileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent arg1) {
        // The listener must be attached to a TextView, since any other view makes this cast throw
        // ClassCastException.
        TextView textView = (TextView) v;
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setBackgroundColor(Color.parseColor("#d3d3d3"));
        } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (arg1.getAction() == MotionEvent.ACTION_CANCEL) {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return false;
    }
}
