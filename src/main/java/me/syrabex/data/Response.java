package me.syrabex.data;

/** The server's plain envelope: {status, msg}. */
public class Response extends BaseResponse {
	public Integer status;
	public String msg;
}
