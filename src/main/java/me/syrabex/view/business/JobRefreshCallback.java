/*
 * All loading behavior comes from JobLoadCallback; this subclass only fixes message 6.
 */
package me.syrabex.view.business;

/**
 * 条件改变后重新查找通告（handler 消息 6）
 */
class JobRefreshCallback extends JobLoadCallback {

	JobRefreshCallback(BNSearchActivity activity) {
		super(activity, 6);
	}
}
