/*
 * Callback for asynchronous events; each eventType decides what the msg array holds.
 */
package com.braroto.sdk.play.listener;

/**
 * 视频异步事件由该类回调
 * onEvent根据不同的eventType 类型Object数组保存不同类型事件内容
 */

public interface ControlListener {
	public void onEvent(int eventType, Object... msg);
}
