/*
 * Reply holding an untyped body, a message and a URL; status defaults to 200.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class AddContactResponse extends BaseResponse {
    public Object body;
    public int status = 200;
    public String msg;
    public String url;
}
