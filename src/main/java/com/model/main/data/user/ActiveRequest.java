/*
 * Holds a session token, client and channel enum types, and device, OS and app version strings;
 * every field is public and starts null.
 */
package com.model.main.data.user;

import com.model.main.entities.CommonDef;

import me.syrabex.data.BaseResponse;

public class ActiveRequest extends BaseResponse {
    public String token;

    public CommonDef.ClientType ClientType;

    public String DeviceType;

    public CommonDef.ChannelType ChannelType;

    public String OSVersion;

    public String AppVersion;

    public String IMEI;

    public String DeviceID;


}
