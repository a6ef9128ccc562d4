/*
 * Same as NoticesCallback's default of sending 6 on success, under its own type.
 */
package me.syrabex.view.model;

/**
 * 条件改变后重新查找通告（handler 消息 6）
 */
class NoticesRefreshCallback extends NoticesCallback {

	NoticesRefreshCallback(MDSearchActivity activity) {
		super(activity, 6);
	}
}
