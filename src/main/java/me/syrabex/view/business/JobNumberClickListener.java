package me.syrabex.view.business;

import android.view.View;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.widget.WheelView;

 class JobNumberClickListener implements View.OnClickListener {
    final BNSendWorkActivity activity;

    private final WheelView jobNumberPicker;
    private final TextView jobNumberText;
    private final NoticeJob noticeJob;
    private final WheelView pickerA;
    private final WheelView pickerB;
    private final WheelView pickerC;

    JobNumberClickListener(BNSendWorkActivity activity1, WheelView wheelview, TextView textview, NoticeJob noticejob, WheelView wheelview1, WheelView wheelview2, WheelView wheelview3) {
        activity = activity1;
        jobNumberPicker = wheelview;
        jobNumberText = textview;
        noticeJob = noticejob;
        pickerA = wheelview1;
        pickerB = wheelview2;
        pickerC = wheelview3;
    }

    @Override
    public void onClick(View view) {
        if (jobNumberPicker.getVisibility() == 0) {
            jobNumberPicker.setVisibility(8);
        } else {
            jobNumberPicker.setVisibility(0);
            jobNumberText.setText("" + (BNSendWorkActivity.countMin + jobNumberPicker.getCurrentItem()));
            noticeJob.JobNumber = (BNSendWorkActivity.countMin + jobNumberPicker
                    .getCurrentItem());
            if (pickerA.getVisibility() == 0) {
                pickerA.setVisibility(8);
            }
            if (pickerB.getVisibility() == 0) {
                pickerB.setVisibility(8);
            }
            if (pickerC.getVisibility() == 0) {
                pickerC.setVisibility(8);
            }
        }
        BNSendWorkActivity.scrollMd.requestLayout();

    }
}
