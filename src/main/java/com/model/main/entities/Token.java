/*
 * Bundles a User, a session state and a token string; its times and flag are primitives, so unset
 * values read as 0 and false rather than null.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class Token extends BaseResponse{
    public User user;
    public CommonDef.SessionState state;

    public long created_time;
    public long expire_time;
    public String token;
    //返回是否是第一次登陆
    public boolean isFirst;
}
