/*
 * Carries phone, password, app and OS versions, device type and ID, and client and channel enum
 * types.
 */
package com.model.main.data.user;

import com.model.main.entities.CommonDef;

import me.syrabex.data.BaseResponse;

public class LoginRequest extends BaseResponse {
    public String Phone;
    public String Passsword;
    public String AppVersion;
    public String OSVersion;
    public String DeviceType;
    public String DeviceID;
    /**
     * A boxed Integer, so a missing value stays null rather than 0.
     */
    public Integer UpdateIMToken;

    //客户端类型
    public CommonDef.ClientType ClientType;

    //渠道类型
    public CommonDef.ChannelType ChannelType;
}
