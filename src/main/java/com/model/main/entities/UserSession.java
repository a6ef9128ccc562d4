/*
 * Records one login session: key and value, owning user and device, state, login and expiry times,
 * and client and channel details.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserSession extends BaseResponse {
	public String Key;
	public Long UserRef;	
	public String DeviceID;
	public String Value;	
	public CommonDef.SessionState State;
	public Long LoginTime;
	public Long ExpireTime;
	public String AppVersion;
	public String OSVersion;
	public CommonDef.ClientType ClientType;
	public CommonDef.ChannelType ChannelType;
}
