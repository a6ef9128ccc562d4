/*
 * Callback receiving a request's result code and parsed BaseResponse.
 */
package me.syrabex.net;

import me.syrabex.data.BaseResponse;

/**
 * 用于通知请求类返回的回调函数
 */
public interface TaskCallback {

	public void onTaskResult(int code, BaseResponse response);
}
