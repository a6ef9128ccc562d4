/*
 * Both fields have non-null defaults: status 200 and a fixed msg text.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class ResetPasswordResponse extends BaseResponse {
    public int status = 200;
    public String msg = "修改成功";
}
