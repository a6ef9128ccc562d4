/*
 * Reply with only a message and a status that defaults to 200.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class ChangePasswordResponse extends BaseResponse {
    public int status = 200;
    public String msg;
}
