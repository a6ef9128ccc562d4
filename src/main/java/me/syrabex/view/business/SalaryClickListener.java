/*
 * Toggles the salary WheelView. Opening it shows the selected activity.moneyOptions entry in the
 * text view and stores it times 100 in NoticeJob.JobMoney. It then hides the other three pickers.
 * The scroll container is relaid out on both opening and closing.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.widget.WheelView;

 class SalaryClickListener implements View.OnClickListener
{
    final BNSendWorkActivity activity;

    private final WheelView salaryPicker;
    private final TextView salaryText;
    private final NoticeJob noticeJob;
    private final WheelView pickerA;
    private final WheelView pickerB;
    private final WheelView pickerC;

    SalaryClickListener(BNSendWorkActivity activity1, WheelView wheelview, TextView textview, NoticeJob noticejob, WheelView wheelview1, WheelView wheelview2, WheelView wheelview3) {
        activity = activity1;
        salaryPicker = wheelview;
        salaryText = textview;
        noticeJob = noticejob;
        pickerA = wheelview1;
        pickerB = wheelview2;
        pickerC = wheelview3;
    }

    @Override
    public void onClick(View view) {
        if (salaryPicker.getVisibility() == View.VISIBLE) {
            salaryPicker.setVisibility(View.GONE);
        }else {
            salaryPicker.setVisibility(View.VISIBLE);
            salaryText.setText("" + activity.moneyOptions[salaryPicker.getCurrentItem()]);
            // Example: option "300" becomes JobMoney 30000. Long.parseLong throws
            // NumberFormatException if the option holds anything other than an integer, such as a
            // decimal point or a unit.
            noticeJob.JobMoney = Long.parseLong(activity.moneyOptions[salaryPicker
                    .getCurrentItem()]) * 100;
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
