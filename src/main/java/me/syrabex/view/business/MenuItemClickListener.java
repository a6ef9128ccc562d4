/*
 * Switches the search screen between the model tab and the notice tab, adjusting which lists,
 * order panels and style button are shown.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

/**
 * 标题菜单：查找艺人（0）或通告（1），清空条件后重新查找
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final BNSearchActivity activity;

	MenuItemClickListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.hideFilterPanels();
		// Any position other than 0 selects the notice tab.
		activity.tabMode = position == 0 ? 0 : 1;
		activity.titleText.setText(position == 0 ? "艺人    " : "通告    ");
		activity.styleBtn.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		activity.modelList.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		activity.noticeList.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		activity.modelOrderLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		activity.announcementOrderLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// Filters are cleared before reloading so the new tab starts unfiltered. reload runs only
		// while firstLoad is true, so a search still pending is not repeated.
		activity.resetFilters();
		activity.titleMenu.dismiss();
		SearchClickListener.reload(activity);
	}
}
