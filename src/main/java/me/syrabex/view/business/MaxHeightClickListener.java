/*
 * Toggles the maximum-height picker. On opening, it takes heightWheel's current item plus
 * BNSendWorkActivity.heightMin and writes that number into maxText, into maxDisplay with a leading
 * "~", and into NoticeJob.Height_max. It then hides pickerA, pickerB and heightWheel. The scroll
 * container is relaid out after both opening and closing.
 */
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
        if (maxPicker.getVisibility() == View.VISIBLE) {
            maxPicker.setVisibility(View.GONE);
        } else {
            // Example: with heightMin 150 and item 10 selected, maxText shows "160", maxDisplay
            // shows "~160" and Height_max becomes 160. These writes happen before maxPicker is
            // shown, so this click captures only the selection at the moment of opening.
            maxText.setText("" + (heightWheel.getCurrentItem() + BNSendWorkActivity.heightMin));
            maxDisplay.setText("~" + (heightWheel.getCurrentItem() + BNSendWorkActivity.heightMin));
            noticeJob.Height_max = (heightWheel.getCurrentItem() + BNSendWorkActivity.heightMin);
            maxPicker.setVisibility(View.VISIBLE);
            if (pickerA.getVisibility() == View.VISIBLE) {
                pickerA.setVisibility(View.GONE);
            }
            if (pickerB.getVisibility() == View.VISIBLE) {
                pickerB.setVisibility(View.GONE);
            }
            if (heightWheel.getVisibility() == View.VISIBLE) {
                heightWheel.setVisibility(View.GONE);
            }
        }
        BNSendWorkActivity.scrollMd.requestLayout();

    }
}
