/*
 * Shows the chosen moneyOptions string and stores it on the job as a long multiplied by 100.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class JobMoneyWheelListener implements WheelChangeListener {
    final BNSendWorkActivity activity;
    private final NoticeJob job;
    private final TextView valueText;
    
    JobMoneyWheelListener(BNSendWorkActivity activity, TextView valueText, NoticeJob job) {
        this.activity = activity;
        this.valueText = valueText;
        this.job = job;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.valueText.setText("" + this.activity.moneyOptions[newValue]);
        // The option "50" stores 5000. A non-numeric option makes Long.parseLong throw
        // NumberFormatException after the label has already changed, leaving JobMoney as it was.
        this.job.JobMoney = Long.parseLong(this.activity.moneyOptions[newValue]) * 100L;
    }
}
