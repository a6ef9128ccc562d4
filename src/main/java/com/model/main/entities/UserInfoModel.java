/*
 * Carries one user's body measurements with their certification state, certifier, time, message
 * and image URL.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserInfoModel extends BaseResponse {
	public Long UserRef;
	public String Cup;
	public Integer Height;
	public Integer Weight;
	public Integer Bust;
	public Integer Waist;
	public Integer Hip;
	public Integer TopWeight;
	public Integer Leg;
	public Integer Arm;
	public Integer Shoulder; 
	public Integer ShoeSize;
	public CommonDef.ModelBodyCertState CertState;
	public Long CertTime;
	public Long CertUser;
	public String CertMsg;
	public String CertUrl;

	/**
	 * CupSize is numeric while Cup above is text, and these order-cert fields are separate from
	 * the body-cert fields.
	 */
	public Integer CupSize;
	public Long OrderCertTime;
	public Long OrderCertUser;
}
