/*
 * Reply carrying a Token body, a message and an app store URL; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.Token;

import me.syrabex.data.BaseResponse;

public class LoginResponse extends BaseResponse {
    public int status = 200;
    public Token body;
    public String msg;
    public String appstoreUrl;
}
