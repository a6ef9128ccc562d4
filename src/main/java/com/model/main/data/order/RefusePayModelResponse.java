/*
 * Response payload returning a Notice in body, with status preset to 200.
 */
package com.model.main.data.order;

import com.model.main.entities.Notice;

import me.syrabex.data.BaseResponse;

public class RefusePayModelResponse extends BaseResponse {
    public int status =200;
    public String msg;
    public Notice body;
}
