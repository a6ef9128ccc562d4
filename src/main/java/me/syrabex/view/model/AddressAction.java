/*
 * Runnable for MDSearchActivity's location filter button. When a location is selected it clears
 * it, resets the label and reloads the results. Otherwise it opens the city grid with the
 * highlighted button style, but only if the grid was hidden.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 所在地：展开或收起选项面板；已选时取消这个条件，重新查找
 */
class AddressAction implements Runnable {
	final MDSearchActivity activity;

	AddressAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View panel = activity.cityGrid;
		// Read before updateFilterViews runs, so the choice depends on the panel's state at the
		// moment of the tap.
		boolean shown = panel.getVisibility() == View.VISIBLE;
		if (activity.addressSelected) {
			activity.addressSelected = false;
			activity.addressButton.setText("所在地");
			activity.updateFilterViews();
			SearchClickListener.reload(activity);
		} else {
			activity.updateFilterViews();
			if (!shown) {
				panel.setVisibility(View.VISIBLE);
				activity.yyLayout.setVisibility(View.VISIBLE);
				activity.menuLayout.setBackgroundResource(R.drawable.bg_one);
				activity.addressButton.setBackground(BaseActivity.imagebakground);
				activity.addressButton.setTextColor(Color.parseColor("#ff4d4d"));
			}
		}
	}
}
