/*
 * Persons search callback bound to code 5, SearchHandler's append-next-page case.
 */
package me.syrabex.view.model;

/**
 * 艺人下一页（handler 消息 5）
 */
class PersonsMoreCallback extends PersonsCallback {

	PersonsMoreCallback(MDSearchActivity activity) {
		super(activity, 5);
	}
}
