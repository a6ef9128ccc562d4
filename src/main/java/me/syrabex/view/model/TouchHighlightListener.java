/*
 * Gives a TextView press feedback: a light grey background on touch down, and white again on up or
 * cancel. It returns false, so the touch is not consumed and the view's own click handling still
 * runs.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchHighlightListener implements View.OnTouchListener {
  final MDPerfectBodyActivity activity;

  TouchHighlightListener(MDPerfectBodyActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The cast requires this listener to be attached only to TextViews.
    TextView tv = (TextView) view;
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      tv.setBackgroundColor(Color.parseColor("#d3d3d3"));
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      tv.setBackgroundColor(Color.parseColor("#ffffff"));
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
      tv.setBackgroundColor(Color.parseColor("#ffffff"));
    }
    return false;
  }
}
