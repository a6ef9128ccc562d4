/*
 * Displays the wheel position unchanged, starting at 0, through the supplied DecimalFormat.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import java.text.DecimalFormat;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class ZeroBasedWheelListener implements WheelChangeListener {
    private final DecimalFormat format;
    private final TextView valueText;
    final BNSendWorkActivity activity;
    private final WheelView wheel;
    
    ZeroBasedWheelListener(BNSendWorkActivity activity, TextView valueText, DecimalFormat format, WheelView wheel) {
        this.activity = activity;
        this.valueText = valueText;
        this.format = format;
        this.wheel = wheel;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The raw index is formatted with no offset, so the first item prints 0, or "00" with a
        // two-digit pattern. The value comes from the stored wheel, not from newValue.
        this.valueText.setText("" + this.format.format((long) this.wheel.getCurrentItem()));
    }
}
