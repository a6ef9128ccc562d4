/*
 * Any position other than 0 counts as notices. The style button turns INVISIBLE and keeps its
 * space, while the lists and order bars use GONE.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

/**
 * 标题菜单：查找艺人（0）或通告（1），清空条件后重新查找
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MDSearchActivity activity;

	MenuItemClickListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.updateFilterViews();
		activity.tabIndex = position == 0 ? 0 : 1;
		activity.titleView.setText(position == 0 ? "艺人    " : "通告    ");
		activity.styleButton.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		activity.personList.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		activity.jobList.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		activity.modelOrderLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		activity.announcementOrderLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// Filters are cleared before the reload so the new search starts without the previous
		// tab's conditions.
		activity.resetFilters();
		activity.popupMenu.dismiss();
		// The popup is dismissed first so the reload runs with the menu closed.
		SearchClickListener.reload(activity);
	}
}
