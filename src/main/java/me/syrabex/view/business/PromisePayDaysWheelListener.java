/*
 * Shows payOptions[n] in black and stores payDays[n] in the shared static notice's PromisePayDays.
 * Both arrays are read at the same index, so they must match in length and order.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class PromisePayDaysWheelListener implements WheelChangeListener {
    final BNSendWorkActivity activity;
    private final TextView valueText;
    
    PromisePayDaysWheelListener(BNSendWorkActivity activity, TextView valueText) {
        this.activity = activity;
        this.valueText = valueText;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.valueText.setText("" + this.activity.payOptions[newValue]);
        this.valueText.setTextColor(-16777216);
        BNSendWorkActivity.notice.PromisePayDays = this.activity.payDays[newValue];
    }
}
