/*
 * Toggles the minimum-height picker. On opening, it takes heightWheel's current item plus
 * BNSendWorkActivity.heightToMin and writes that number into minText, minDisplay and
 * NoticeJob.Height_min. It then hides pickerA, pickerB and heightWheel. The scroll container is
 * relaid out after both opening and closing.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.widget.WheelView;

class MinHeightClickListener implements View.OnClickListener {
    final BNSendWorkActivity activity;
    private final WheelView minPicker;
    private final TextView minText;
    private final WheelView heightWheel;
    private final TextView minDisplay;
    private final NoticeJob noticeJob;
    private final WheelView pickerA;
    private final WheelView pickerB;

    MinHeightClickListener(BNSendWorkActivity activity1, WheelView wheelview, TextView textview, WheelView wheelview1, TextView textview1, NoticeJob noticejob, WheelView wheelview2, WheelView wheelview3) {
        activity = activity1;
        minPicker = wheelview;
        minText = textview;
        heightWheel = wheelview1;
        minDisplay = textview1;
        noticeJob = noticejob;
        pickerA = wheelview2;
        pickerB = wheelview3;
    }

    @Override
        public void onClick(View view) {
        if (minPicker.getVisibility() == View.VISIBLE) {
            minPicker.setVisibility(View.GONE);
        } else {
            // The offset here is heightToMin, not heightMin as in MaxHeightClickListener. With
            // heightToMin 140 and item 5, both texts show "145" and Height_min becomes 145,
            // captured at the moment the picker opens.
            minText.setText("" + (heightWheel.getCurrentItem() + BNSendWorkActivity.heightToMin));
            minDisplay.setText("" + (heightWheel.getCurrentItem() + BNSendWorkActivity.heightToMin));
            noticeJob.Height_min = (heightWheel.getCurrentItem() + BNSendWorkActivity.heightToMin);
            minPicker.setVisibility(View.VISIBLE);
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
