package me.syrabex.view.business;

import android.view.View;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.widget.WheelView;

class MaxHeightClickListener implements View.OnClickListener {
    final BNSendWorkActivity activity;
    private final WheelView maxPicker;
    private final TextView maxText;
    private final WheelView heightWheel;
    private final TextView maxDisplay;
    private final NoticeJob noticeJob;
    private final WheelView pickerA;
    private final WheelView pickerB;

    MaxHeightClickListener(BNSendWorkActivity activity1, WheelView wheelview, TextView textview, WheelView wheelview1, TextView textview1, NoticeJob noticejob, WheelView wheelview2, WheelView wheelview3) {
        activity = activity1;
        maxPicker = wheelview;
        maxText = textview;
        heightWheel = wheelview1;
        maxDisplay = textview1;
        noticeJob = noticejob;
        pickerA = wheelview2;
        pickerB = wheelview3;
    }

    @Override
        public void onClick(View view) {
        if (maxPicker.getVisibility() == 0) {
            maxPicker.setVisibility(8);
        } else {
            maxText.setText("" + (heightWheel.getCurrentItem() + BNSendWorkActivity.heightMin));
            maxDisplay.setText("~" + (heightWheel.getCurrentItem() + BNSendWorkActivity.heightMin));
            noticeJob.Height_max = (heightWheel.getCurrentItem() + BNSendWorkActivity.heightMin);
            maxPicker.setVisibility(0);
            if (pickerA.getVisibility() == 0) {
                pickerA.setVisibility(8);
            }
            if (pickerB.getVisibility() == 0) {
                pickerB.setVisibility(8);
            }
            if (heightWheel.getVisibility() == 0) {
                heightWheel.setVisibility(8);
            }
        }
        BNSendWorkActivity.scrollMd.requestLayout();

    }
}
