package com.model.main.entities;

import me.syrabex.data.BaseResponse;

/**
 * ClientType and ChannelType are CommonDef enums; both are null when never set.
 */
public class UserBindDevice extends BaseResponse {
    public Long ID;//编号
    public Long UserID;//用户
    public String AppVersion;//应用版本
    public String DeviceID;//设备号
    public String OSVersion;//系统版本
    public Long BindTime;//绑定时间
    public CommonDef.ClientType ClientType;//客户来源
    public CommonDef.ChannelType ChannelType;//渠道
}
