/*
 * Keeps a NoticeJob's ModelCountry and a label in step with a checkbox. Checked stores "外籍" and
 * shows it in full-width parentheses; unchecked clears both to empty strings.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

class ForeignCheckListener implements View.OnClickListener {
    final BNSendWorkActivity activity;
    private final NoticeJob noticeJob;
    private final TextView countryLabel;
    ForeignCheckListener(BNSendWorkActivity activity1, NoticeJob job, TextView textview) {
        activity = activity1;
        noticeJob = job;
        countryLabel = textview;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkbox = (CheckBox) view;
        if (checkbox.isChecked()) {
            // The box has already toggled by the time onClick runs, so these setChecked calls only
            // confirm its current state.
            checkbox.setChecked(true);
            noticeJob.ModelCountry = "外籍";
            countryLabel.setText("（外籍）");
            return;
        }
        checkbox.setChecked(false);
        noticeJob.ModelCountry = "";
        countryLabel.setText("");

    }

}
