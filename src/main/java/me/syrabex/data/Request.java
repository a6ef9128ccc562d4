package me.syrabex.data;

/** A request that carries only the session token. */
public class Request extends BaseResponse {
	public String token;
}
