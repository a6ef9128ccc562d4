/*
 * Sets the gender filter to male on MDSearchActivity, relabels its button and reloads the search.
 */
package me.syrabex.view.model;

/**
 * 性别选“男”：收起面板，重新查找
 */
class ManAction implements Runnable {
	final MDSearchActivity activity;

	ManAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sexSelected = true;
		activity.sexButton.setText("男");
		activity.updateFilterViews();
		SearchClickListener.reload(activity);
	}
}
