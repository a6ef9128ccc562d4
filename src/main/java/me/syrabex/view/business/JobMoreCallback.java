/*
 * All loading behavior comes from JobLoadCallback; this subclass only fixes message 9.
 */
package me.syrabex.view.business;

/**
 * 通告下一页（handler 消息 9）
 */
class JobMoreCallback extends JobLoadCallback {

	JobMoreCallback(BNSearchActivity activity) {
		super(activity, 9);
	}
}
