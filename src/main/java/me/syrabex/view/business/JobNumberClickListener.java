/*
 * Toggles the job-number WheelView. Opening it writes the wheel's current selection, offset by
 * BNSendWorkActivity.countMin, into both the text view and NoticeJob.JobNumber. It then hides the
 * other three pickers, so only this wheel of the four stays open. On both opening and closing, the
 * shared scroll container is asked to relayout so its height follows the change.
 */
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
        if (jobNumberPicker.getVisibility() == View.VISIBLE) {
            jobNumberPicker.setVisibility(View.GONE);
        } else {
            jobNumberPicker.setVisibility(View.VISIBLE);
            // The item index is zero-based: if countMin is 1 and item 4 is selected, the text
            // shows "5" and JobNumber becomes 5.
            jobNumberText.setText("" + (BNSendWorkActivity.countMin + jobNumberPicker.getCurrentItem()));
            noticeJob.JobNumber = (BNSendWorkActivity.countMin + jobNumberPicker
                    .getCurrentItem());
            if (pickerA.getVisibility() == View.VISIBLE) {
                pickerA.setVisibility(View.GONE);
            }
            if (pickerB.getVisibility() == View.VISIBLE) {
                pickerB.setVisibility(View.GONE);
            }
            if (pickerC.getVisibility() == View.VISIBLE) {
                pickerC.setVisibility(View.GONE);
            }
        }
        BNSendWorkActivity.scrollMd.requestLayout();

    }
}
