/*
 * Sets the sex filter to 女, refreshes the filter views, and reruns the search.
 */
package me.syrabex.view.model;

/**
 * 性别选“女”：收起面板，重新查找
 */
class WomanAction implements Runnable {
	final MDSearchActivity activity;

	WomanAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sexSelected = true;
		activity.sexButton.setText("女");
		activity.updateFilterViews();
		SearchClickListener.reload(activity);
	}
}
