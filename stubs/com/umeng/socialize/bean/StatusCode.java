/* Stand-in for Umeng Social's com.umeng.socialize.bean.StatusCode: result codes given to share listeners. */
package com.umeng.socialize.bean;

public final class StatusCode {
	public static final int ST_CODE_SUCCESSED = 200;
	public static final int ST_CODE_ERROR_CANCEL = 40000;

	private StatusCode() {
	}
}
