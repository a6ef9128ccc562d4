/*
 * Envelope whose body is a User; status is null when omitted.
 */
package me.syrabex.data;

import com.model.main.entities.User;

public class OrderAuthResponse extends BaseResponse {
	public Integer status;
	public String msg;
	public User body;
}
