/*
 * Shows the wheel's current item offset by BNSendWorkActivity.minYear; for example, item 5 with an
 * offset of 1990 shows 1995.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class ValueDisplayWheelListener implements WheelChangeListener {
    final BNSendWorkActivity activity;
    private final TextView valueText;
    private final WheelView wheel;
    
    ValueDisplayWheelListener(BNSendWorkActivity activity, TextView valueText, WheelView wheel) {
        this.activity = activity;
        this.valueText = valueText;
        this.wheel = wheel;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the label changes; nothing is stored on a notice or job here.
        this.valueText.setText("" + (this.wheel.getCurrentItem() + BNSendWorkActivity.minYear));
    }
}
