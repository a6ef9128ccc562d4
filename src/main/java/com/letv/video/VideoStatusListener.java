/*
 * Receives player status as an integer code plus two integer arguments.
 */
package com.letv.video;

/**
 * 视频播放状态监听器
 */
public interface VideoStatusListener {

	void videoStatus(int status, int arg1, int arg2);
}
