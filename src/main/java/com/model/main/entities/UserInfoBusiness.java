/*
 * Holds one user's agent and company certification records, each with its own state, certifying
 * user, time and code or URL.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserInfoBusiness extends BaseResponse{

	/**
	 * Links the record to one user; the agent group and the company group carry separate states.
	 */
	public Long UserRef;
	public CommonDef.BusinessCertState AgentState;
	public String AgentCode;
	public Long AgentCertUser;
	public Long AgentCertTime;
	public String AgentUrl;
	public CommonDef.BusinessCertState CompanyState;
	public Long CompanyID;
	public String CompanyCode;
	public String CompanyName;
	public String CompanyCertMsg;
	public Long CompanyCertUser;
	public Long CompanyCertTime;
	public String CompanyLicenseCode;
	public String CompanyLicenseUrl;

}
