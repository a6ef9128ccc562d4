package me.syrabex.data;

/** The answer to an upload: body is the address of the stored file. */
public class StringResponse extends BaseResponse {
	public Integer status;
	public String msg;
	public String body;
}
