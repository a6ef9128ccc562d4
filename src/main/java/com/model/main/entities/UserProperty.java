/*
 * Stores one typed key/value property of a user, with its own certification state, certifier, time
 * and URL.
 */
package com.model.main.entities;

import java.io.Serializable;

import me.syrabex.data.BaseResponse;

public class UserProperty extends BaseResponse implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances still load after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	public Long ID;
	public Long UserRef;
	public String Type;
	public String Identity;
	public String Key;
	public String Value;
	public CommonDef.PropertyCertState CertState;
	public Long CertTime;
	public Long CertUser;
	public String CertUrl;
}
