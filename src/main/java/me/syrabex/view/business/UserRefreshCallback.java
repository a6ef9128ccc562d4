/*
 * Same as UserLoadCallback's one-argument constructor, under its own type.
 */
package me.syrabex.view.business;

/**
 * 条件改变后重新查找艺人（handler 消息 1）
 */
class UserRefreshCallback extends UserLoadCallback {

	UserRefreshCallback(BNSearchActivity activity) {
		super(activity, 1);
	}
}
