/*
 * Holds one price entry for a user, keyed by Type and SubType, with the price kept as a String.
 */
package com.model.main.entities;

import java.io.Serializable;

import me.syrabex.data.BaseResponse;

public class UserPrice extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public Long ID;
	public Long UserRef;
	public String Type;
	public String SubType;
	public String Price;
}
