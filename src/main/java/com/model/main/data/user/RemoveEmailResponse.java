/*
 * Reply with an untyped Object body and a message; status defaults to 200.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class RemoveEmailResponse extends BaseResponse {
    public int status = 200;
    public Object body;
    public String msg;
}
