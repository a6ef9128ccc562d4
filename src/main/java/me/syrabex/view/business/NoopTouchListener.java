/*
 * Touch listener that returns false for every event, so it consumes nothing and the view's normal
 * handling still runs.
 */
package me.syrabex.view.business;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final BNSendWorkActivity activity;
    
    NoopTouchListener(BNSendWorkActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
