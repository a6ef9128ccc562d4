/*
 * Tapping the style filter does one of two things. If a style is already chosen, it clears the
 * choice and reruns the search. Otherwise it opens the style grid with the overlay, a menu
 * background and a highlighted button.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 风格：展开或收起选项面板；已选时取消这个条件，重新查找
 */
class StyleAction implements Runnable {
	final MDSearchActivity activity;

	StyleAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View panel = activity.styleGrid;
		// This is read before updateFilterViews runs, so the check below sees the grid's
		// visibility from before this tap.
		boolean shown = panel.getVisibility() == View.VISIBLE;
		if (activity.styleSelected) {
			activity.styleSelected = false;
			activity.styleButton.setText("风格");
			activity.updateFilterViews();
			SearchClickListener.reload(activity);
		} else {
			activity.updateFilterViews();
			// The grid is opened only when it was hidden before the tap; if it was already open,
			// nothing here shows it again.
			if (!shown) {
				panel.setVisibility(View.VISIBLE);
				activity.yyLayout.setVisibility(View.VISIBLE);
				activity.menuLayout.setBackgroundResource(R.drawable.bg_four);
				activity.styleButton.setBackground(BaseActivity.imagebakground);
				activity.styleButton.setTextColor(Color.parseColor("#ff4d4d"));
			}
		}
	}
}
