/*
 * Turns the wheel position into a count by adding BNSendWorkActivity.countMin. The result is shown
 * in valueText and stored as the job's JobNumber.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class JobNumberWheelListener implements WheelChangeListener {
    private final TextView valueText;
    private final NoticeJob job;
    final BNSendWorkActivity activity;
    private final WheelView wheel;
    
    JobNumberWheelListener(BNSendWorkActivity activity, TextView valueText, WheelView wheel, NoticeJob job) {
        this.activity = activity;
        this.valueText = valueText;
        this.wheel = wheel;
        this.job = job;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The label and the field use the same sum, e.g. item 4 with countMin 1 gives 5 in both.
        // It is read from the wheel each time, not from newValue.
        this.valueText.setText("" + (this.wheel.getCurrentItem() + BNSendWorkActivity.countMin));
        this.job.JobNumber = this.wheel.getCurrentItem() + BNSendWorkActivity.countMin;
    }
}
