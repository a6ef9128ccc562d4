/*
 * Holds one app release record as public, nullable fields; its client, channel, state and type
 * fields use CommonDef enums, so only their listed constants fit.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class AppVersion extends BaseResponse{
    public Long ID;
    public CommonDef.ClientType ClientType;
    public CommonDef.ChannelType ChannelType;
    public CommonDef.AppVersionState State;
    public CommonDef.AppVersionType Type;
    public String OSVersion;
    public String DownUrl;
    public String AppUrl;
    public String AppVersion;
    public Long CreateTime;
    public String Des;
}
