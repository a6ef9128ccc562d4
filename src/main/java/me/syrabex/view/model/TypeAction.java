/*
 * Runs when the type filter button is tapped. If a type is already chosen, it clears that choice
 * and the chosen type and city names, then reloads the search. Otherwise it opens the current
 * tab's option panel if the panel is hidden.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 类型（艺人的类型或通告类型）：展开或收起选项面板；已选时取消这个条件，重新查找
 */
class TypeAction implements Runnable {
	final MDSearchActivity activity;

	TypeAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Tab 0 uses the type grid; any other tab uses the announcement list.
		View panel = activity.tabIndex == 0 ? activity.typeGrid : activity.announcementList;
		boolean shown = panel.getVisibility() == View.VISIBLE;
		if (activity.typeSelected) {
			activity.typeSelected = false;
			activity.typeButton.setText("类型");
			activity.selectedTypeName = null;
			activity.selectedCityName = null;
			activity.updateFilterViews();
			SearchClickListener.reload(activity);
		} else {
			activity.updateFilterViews();
			// A panel that is already showing is left as it is; neither branch hides it.
			if (!shown) {
				panel.setVisibility(View.VISIBLE);
				activity.yyLayout.setVisibility(View.VISIBLE);
				activity.menuLayout.setBackgroundResource(R.drawable.bg_three);
				activity.typeButton.setBackground(BaseActivity.imagebakground);
				activity.typeButton.setTextColor(Color.parseColor("#ff4d4d"));
			}
		}
	}
}
