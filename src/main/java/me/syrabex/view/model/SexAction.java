/*
 * Tapping the sex filter does one of two things. If a sex is already chosen, it clears the choice
 * and reruns the search. Otherwise it opens the option panel with the overlay, a menu background
 * and a highlighted button.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 性别：展开或收起选项面板；已选时取消这个条件，重新查找
 */
class SexAction implements Runnable {
	final MDSearchActivity activity;

	SexAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View panel = activity.sexLayout;
		// This is read before updateFilterViews runs, so the check below uses the panel's
		// visibility from before this tap.
		boolean shown = panel.getVisibility() == View.VISIBLE;
		if (activity.sexSelected) {
			activity.sexSelected = false;
			activity.sexButton.setText("性别");
			activity.updateFilterViews();
			SearchClickListener.reload(activity);
		} else {
			activity.updateFilterViews();
			// The panel is opened only when it was hidden before the tap; if it was already open,
			// nothing here shows it again.
			if (!shown) {
				panel.setVisibility(View.VISIBLE);
				activity.yyLayout.setVisibility(View.VISIBLE);
				activity.menuLayout.setBackgroundResource(R.drawable.bg_two);
				activity.sexButton.setBackground(BaseActivity.imagebakground);
				activity.sexButton.setTextColor(Color.parseColor("#ff4d4d"));
			}
		}
	}
}
