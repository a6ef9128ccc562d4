/*
 * Persons search callback bound to code 1, SearchHandler's replace-first-page case.
 */
package me.syrabex.view.model;

/**
 * 条件改变后重新查找艺人（handler 消息 1）
 */
class PersonsRefreshCallback extends PersonsCallback {

	PersonsRefreshCallback(MDSearchActivity activity) {
		super(activity, 1);
	}
}
