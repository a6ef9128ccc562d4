/*
 * Handles a tap on one deposit percentage option: it highlights the option, resets the previous
 * one, and updates the shown amount and the pay total. The activity's checkedPercentIcon and
 * checkedPercentText hold the current choice across all options.
 */
package me.syrabex.view.business;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class PercentSelectListener implements View.OnClickListener {

	final DepositTrustActivity activity;
	PercentSelectListener(DepositTrustActivity activity, ImageView iconView,
			TextView textView, float percent, int index, int position) {
		this.activity = activity;
		this.imageView = iconView;
		this.textView = textView;
		this.percent = percent;
		// The index argument is stored as position, and the position argument is stored as
		// spanWidth.
		this.position = index;
		this.spanWidth = position;
	}

	private final ImageView imageView;
	private final TextView textView;
	private final float percent;
	private final int position;
	private final int spanWidth;

	@Override
	public void onClick(View v) {
		// Tapping the option that is already chosen does nothing.
		if (imageView != activity.checkedPercentIcon) {
			// Both fields must be set for the old choice to be reset; on the first tap they are
			// null and the reset is skipped.
			if (activity.checkedPercentIcon != null && activity.checkedPercentText != null) {
				activity.checkedPercentIcon.setImageResource(R.drawable.percent_uncheck);
				activity.checkedPercentText.setTextColor(Color.parseColor("#878787"));
			}
			imageView.setImageResource(R.drawable.percent_check);
			textView.setTextColor(Color.parseColor("#ff488b"));
			activity.checkedPercentIcon = imageView;
			activity.checkedPercentText = textView;
			// jobTotalFee is in hundredths. For example, 10000 with percent 0.3 gives 100 * 0.3 =
			// 30, which is then formatted and followed by 元.
			final String percentAmount = AppUtils
					.formatDecimal(activity.jobTotalFee.longValue() / 100f * percent) + "元";
			// The last argument is spanWidth times the string length, so a longer amount string
			// gives a larger value.
			activity.showPayAmount(position, percentAmount, spanWidth * percentAmount.length());
			// The result stays in hundredths and is truncated toward zero. For example, 0.3 *
			// 10000 gives 3000, and the multiply and divide by 100 cancel out.
			activity.payTotal = (long) (percent * activity.jobTotalFee.longValue() * 100f / 100f);
			// Runs after payTotal is set, so the pay state reflects the new amount.
			activity.refreshPayState();
		}
	}
}
