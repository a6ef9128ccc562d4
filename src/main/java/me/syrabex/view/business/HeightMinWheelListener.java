/*
 * Sets the lower bound: the wheel position plus BNSendWorkActivity.heightToMin goes to priceText,
 * to valueText with a "~" prefix, and to the job's Height_min.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class HeightMinWheelListener implements WheelChangeListener {
    private final TextView priceText;
    private final NoticeJob job;
    final BNSendWorkActivity activity;
    private final WheelView wheel;
    private final TextView valueText;
    
    HeightMinWheelListener(BNSendWorkActivity activity, TextView priceText, WheelView wheel, TextView valueText,
            NoticeJob job) {
        this.activity = activity;
        this.priceText = priceText;
        this.wheel = wheel;
        this.valueText = valueText;
        this.job = job;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.priceText.setText("" + (this.wheel.getCurrentItem() + BNSendWorkActivity.heightToMin));
        // The "~" is added to the label only; Height_min stores the plain integer. For example,
        // item 3 with an offset of 140 stores 143 and shows "~143".
        this.valueText.setText("~" + (this.wheel.getCurrentItem() + BNSendWorkActivity.heightToMin));
        this.job.Height_min = this.wheel.getCurrentItem() + BNSendWorkActivity.heightToMin;
    }
}
