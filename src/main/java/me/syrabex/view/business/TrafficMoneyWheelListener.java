/*
 * Shows the chosen values entry and stores it as an int in the shared static notice's
 * TrafficMoney.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class TrafficMoneyWheelListener implements WheelChangeListener {
    final BNSendWorkActivity activity;
    private final String[] values;
    private final TextView valueText;
    
    TrafficMoneyWheelListener(BNSendWorkActivity activity, TextView valueText, String[] values) {
        this.activity = activity;
        this.valueText = valueText;
        this.values = values;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.valueText.setText("" + this.values[newValue]);
        // The label updates first; "20" stores 20. A non-numeric entry throws
        // NumberFormatException and leaves TrafficMoney at its old value.
        BNSendWorkActivity.notice.TrafficMoney = Integer.parseInt(this.values[newValue]);
    }
}
