/*
 * Differs from UserLoadCallback only in the success message; failures still send message 2.
 */
package me.syrabex.view.business;

/**
 * 艺人下一页（handler 消息 5）
 */
class UserMoreCallback extends UserLoadCallback {

	UserMoreCallback(BNSearchActivity activity) {
		super(activity, 5);
	}
}
