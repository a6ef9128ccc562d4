/*
 * Same handling as NoticesCallback, but success is reported with message 9.
 */
package me.syrabex.view.model;

/**
 * 通告下一页（handler 消息 9）
 */
class NoticesMoreCallback extends NoticesCallback {

	NoticesMoreCallback(MDSearchActivity activity) {
		super(activity, 9);
	}
}
